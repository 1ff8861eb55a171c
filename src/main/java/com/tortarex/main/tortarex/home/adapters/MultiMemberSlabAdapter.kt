/*
 * Lists multi-member price slabs as cards and tracks one selected position. Each bind fills the
 * member-count title and two rupee prices, then paints the card as selected or unselected by
 * comparing selectedPosition with the holder's position. A click on an unselected card moves
 * selectedPosition, refreshes the old and new rows with notifyItemChanged, and tells the listener.
 * Binding the selected row also reports it to the listener, so the listener can hear about the
 * same slab more than once. Exceptions in bind or click are logged through AppUtils and not
 * rethrown.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.StrikePriceBinding
import com.tortarex.main.tortarex.home.models.MultiMemberResponse.MultiCouponPackageSlab

class MultiMemberSlabAdapter(
    mContext: Context,
    private val slabs: List<MultiCouponPackageSlab>?,
    private val listener: OnSlabSelectedListener?,
    private var selectedPosition : Int?
) :
    RecyclerView.Adapter<MultiMemberSlabAdapter.SlabViewHolder>() {

    private val context : Context = mContext
    override fun getItemCount(): Int {
        return slabs?.size ?: 0
    }

    inner class SlabViewHolder(val binding: StrikePriceBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SlabViewHolder {
        val binding : StrikePriceBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.timeslot_multi_member_package_row, parent, false)
        return SlabViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SlabViewHolder,
        position: Int
    ) {
        bindSlab(holder, position)
    }

    fun bindSlab(holdr: SlabViewHolder, position: Int) {
        try {
            val slab = slabs?.get(holdr.absoluteAdapterPosition)

            // A count of exactly 1 gives "1 Member". Any other count gives the plural, e.g. "3
            // Members", and a null slab shows as "null Members" through the string template.
            holdr.binding.titleText.text =
                "${slab?.customerCount} ${if (slab != null && slab.customerCount == 1) "Member" else "Members"}"
            // The struck-through discountPrice view shows tortarexPrice, while originalPrice
            // shows slab.discountPrice.
            holdr.binding.discountPrice.text = String.format(
                context.resources.getString(R.string.rupees_sign_with_amount),
                slab?.tortarexPrice
            )
            holdr.binding.originalPrice.text = String.format(
                context.resources.getString(R.string.rupees_sign_with_amount),
                slab?.discountPrice
            )
            holdr.binding.discountPrice.isAddStrike = true
            // Set to dull red on every bind, so a holder reused from the selected state loses its
            // light strike colour unless the selected branch sets it again.
            holdr.binding.discountPrice.strikeColor =
                ContextCompat.getColor(context, R.color.dull_red_color)

            // Each branch sets the card, title and price colours, so a recycled holder does not
            // keep the other state's look.
            if (selectedPosition == null || selectedPosition != holdr.absoluteAdapterPosition) {

                holdr.binding.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holdr.binding.titleText.setTextColor(ContextCompat.getColor(context,R.color.black))
                holdr.binding.originalPrice.setTextColor(ContextCompat.getColor(context,R.color.black))
                holdr.binding.discountPrice.setTextColor(Color.parseColor("#E45D65"))
                holdr.binding.discountPrice.setTextColor(Color.parseColor("#E45D65"))
            } else {
                holdr.binding.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
                holdr.binding.titleText.setTextColor(ContextCompat.getColor(context,R.color.white))
                holdr.binding.discountPrice.setTextColor(Color.parseColor("#B7E8EB"))
                holdr.binding.discountPrice.strikeColor = Color.parseColor("#B7E8EB")
                holdr.binding.originalPrice.setTextColor(ContextCompat.getColor(context,R.color.white))
                // Fires every time the selected row is bound, e.g. for a preselected position on
                // first display and again after a click refresh.
                listener?.onSlabSelected(slab, holdr.absoluteAdapterPosition)
            }

            holdr.binding.cardView.setOnClickListener {
                // Passes the position this bind was called with, and handleSlabClick compares it
                // with selectedPosition.
                handleSlabClick(this,position,slab,it)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun handleSlabClick(
        adapter: MultiMemberSlabAdapter,
        position: Int,
        slab: MultiCouponPackageSlab?,
        it: View
    ) {
        try {

            // Clicking the card that is already selected does nothing. Moving from 0 to 2 sets
            // selectedPosition to 2, redraws rows 0 and 2, and calls the listener with 2.
            if (adapter.selectedPosition == null || adapter.selectedPosition != position) {
                // Refresh the previously selected item
                val previousPosition = adapter.selectedPosition
                // Stored before notifying, so the rebinds of both rows see the new selection when
                // they pick their colours.
                adapter.selectedPosition = position
                if (previousPosition != null) {
                    adapter.notifyItemChanged(previousPosition)
                }

                // Refresh the newly selected item
                adapter.notifyItemChanged(adapter.selectedPosition!!)
                adapter.listener?.onSlabSelected(slab, adapter.selectedPosition!!)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    // Interface for communication
    interface OnSlabSelectedListener {
        /**
         * Receives the chosen slab and its position, and is called from both bindSlab and
         * handleSlabClick.
         */
        fun onSlabSelected(slab: MultiCouponPackageSlab?, position: Int?)
    }

}
