/*
 * Shows a list of report sections as collapsible cards, each holding a nested list of parameters.
 * onBindViewHolder hands each row to bindItem. bindItem first has the view holder set the
 * data-binding model and build an inner LiveParameterListAdapter over the parameters sorted by
 * status. It then sets header visibility, the expand/collapse click toggle, the status colours and
 * the completed icon. A section whose profile is in progress and not completed starts collapsed;
 * every other section starts expanded. The arrow flips that state on each click.
 */
package com.tortarex.main.tortarex.liveReport.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.RowLiveReportOuterBinding
import com.tortarex.main.tortarex.liveReport.model.LiveReportCustomModel
import com.tortarex.main.tortarex.liveReport.model.LiveReportModelNew

/**
 * reports may be null; getItemCount then returns 0, so bindItem is never reached with a null list.
 * mContext supplies the drawables, colours and inner adapters.
 */
class LiveReportAdapter(
    private val mContext: Context,
    private val reports: List<LiveReportCustomModel>?
) : RecyclerView.Adapter<LiveReportAdapter.LiveReportViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveReportViewHolder {
        val binding = DataBindingUtil.inflate<RowLiveReportOuterBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_live_report_outer,
            parent,
            false
        )
        return LiveReportViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LiveReportViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Holders are recycled, so every visual property touched here is set on both branches or reset
     * first. Without that, a collapsed state, yellow text or completed icon from an earlier row
     * would carry over.
     */
    private fun bindItem(holder: LiveReportViewHolder, position: Int) {
        try {
            val currentItem = reports!![position]

            holder.bindReport(currentItem, mContext, currentItem.parameters)

            // Set Heading Visibility
            if (currentItem.heading.isNullOrEmpty()) {
                holder.rowLiveReportBinding.headerCard.visibility = View.GONE
            } else {
                holder.rowLiveReportBinding.headerCard.visibility = View.VISIBLE
            }


            // Toggle Header and Inner RecyclerView Visibility
            holder.rowLiveReportBinding.headerArrow.setOnClickListener {
                if (holder.rowLiveReportBinding.reportInnerRecyclerView.visibility == View.VISIBLE) {
                    holder.rowLiveReportBinding.reportInnerRecyclerView.visibility = View.GONE
                    holder.rowLiveReportBinding.headerArrow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down_24px),
                        null,
                        null,
                        null
                    )
                    holder.rowLiveReportBinding.headerCard.background =
                        ContextCompat.getDrawable(mContext, R.color.white)
                } else {
                    holder.rowLiveReportBinding.reportInnerRecyclerView.visibility = View.VISIBLE
                    holder.rowLiveReportBinding.headerArrow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_up_24px),
                        null,
                        null,
                        null
                    )
                    holder.rowLiveReportBinding.headerCard.background =
                        ContextCompat.getDrawable(mContext, R.color.gray_card_color)
                }
            }

            // Restores the layout's original status colour before the conditional branches below
            // may recolour it yellow or green.
            holder.rowLiveReportBinding.statusText.setTextColor(holder.defaultStatusTextColors)
            // The explicit == false and == true checks mean null flags fall to the expanded
            // branch. For example, isCompleted = null with profileInProgress = true is expanded,
            // with no profile status text and default status colour. Only isCompleted = false with
            // profileInProgress = true collapses the card and turns both status texts dark yellow.
            if (currentItem.isCompleted == false && currentItem.profileInProgress == true) {
                holder.rowLiveReportBinding.profileStatusText.visibility = View.VISIBLE
                holder.rowLiveReportBinding.profileStatusText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.darkYellow
                    )
                )
                holder.rowLiveReportBinding.statusText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.darkYellow
                    )
                )
                holder.rowLiveReportBinding.reportInnerRecyclerView.visibility = View.GONE

                holder.rowLiveReportBinding.headerArrow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_down_24px),
                    null,
                    null,
                    null
                )
                holder.rowLiveReportBinding.headerCard.background =
                    ContextCompat.getDrawable(mContext, R.color.white)

            } else {
                holder.rowLiveReportBinding.profileStatusText.visibility = View.GONE
                holder.rowLiveReportBinding.reportInnerRecyclerView.visibility = View.VISIBLE

                holder.rowLiveReportBinding.headerArrow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_up_24px),
                    null,
                    null,
                    null
                )
                holder.rowLiveReportBinding.headerCard.background =
                    ContextCompat.getDrawable(mContext, R.color.gray_card_color)
            }

            // This check runs after the block above, so a completed section is always expanded and
            // its status text ends up green, replacing any earlier colour.
            if (currentItem.isCompleted == true) {
                holder.rowLiveReportBinding.completedIcon.visibility = View.VISIBLE
                holder.rowLiveReportBinding.statusText.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.green
                    )
                )
            } else {
                holder.rowLiveReportBinding.completedIcon.visibility = View.GONE
            }

        } catch (e: Exception) {
            // Any failure while binding is logged and the row keeps whatever properties were set
            // before the exception.
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return reports?.size ?: 0
    }

    /**
     * Holds the outer row binding and builds the nested parameter list for each report.
     */
    class LiveReportViewHolder(val rowLiveReportBinding: RowLiveReportOuterBinding) :
        RecyclerView.ViewHolder(rowLiveReportBinding.root) {

        /**
         * Captured once when the holder is created, before any bind changes the colour, so
         * bindItem can restore the layout's original ColorStateList on reuse.
         */
        val defaultStatusTextColors = rowLiveReportBinding.statusText.textColors

        /**
         * Sets the binding's model and rebuilds the inner list on every bind. Each call creates a
         * new LiveParameterListAdapter and layout manager rather than updating the old ones.
         */
        fun bindReport(
            data: LiveReportCustomModel,
            context: Context,
            parameterData: List<LiveReportModelNew.Parameter>?
        ) {
            try {
                rowLiveReportBinding.setLiveReportModel(data)

                if (parameterData != null) {
                    // sortedBy returns a new list and is stable, so parameters with equal status
                    // keep their original relative order. The caller's list is not reordered.
                    val sortedList =
                        parameterData.sortedBy { it.status }
                    val parameterAdapter = LiveParameterListAdapter(context, sortedList)
                    val layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                    rowLiveReportBinding.reportInnerRecyclerView.apply {
                        // Turning off nested scrolling lets the outer list handle the scroll
                        // gesture while the inner list lays out inside the card.
                        isNestedScrollingEnabled = false
                        this.layoutManager = layoutManager
                        adapter = parameterAdapter
                    }
                } else {
                    // Clearing the adapter stops a recycled holder from still showing the previous
                    // report's parameters when this report has none.
                    rowLiveReportBinding.reportInnerRecyclerView.adapter = null
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }
}
