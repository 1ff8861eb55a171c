/*
 * Shows risk habits as image cards, with at most one card selected at a time, tracked by
 * selectedPosition. A tap either moves the selection to that card or, if the card is already
 * selected, clears it, and the listener is told which. Only rows whose look changed are refreshed,
 * and binding reads selectedPosition to choose the highlighted or plain style.
 */
package com.tortarex.main.tortarex.myop.adapters

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CardImagesBinding
import com.tortarex.main.tortarex.home.models.RiskHabitResponse.RiskHabit

class RiskHabitAdapter(
    private val context: Context,
    private val habits: ArrayList<RiskHabit>?,
    private val listener: RiskHabitClickListener?
) : RecyclerView.Adapter<RiskHabitAdapter.RiskHabitViewHolder>() {

    /**
     * Holds the adapter index of the highlighted card, or -1 when nothing is selected.
     */
    private var selectedPosition = -1

    /**
     * For example, with card 2 selected, tapping card 5 sets the selection to 5, refreshes rows 2
     * and 5, and reports row 5's habit. Tapping card 5 again sets -1, refreshes row 5, and reports
     * deselection. The old index is saved first so its row can be redrawn plain.
     */
    private fun handleItemClick(holder: RiskHabitViewHolder, habit: RiskHabit?, view: View) {
        try {
            if (selectedPosition == holder.absoluteAdapterPosition) {
                val previousPosition = selectedPosition
                selectedPosition = -1
                notifyItemChanged(previousPosition)
                listener?.onRiskHabitDeselected()
            } else {
                val previousPosition = selectedPosition
                selectedPosition = holder.absoluteAdapterPosition
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                listener?.onRiskHabitSelected(habit)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Empties the very list object passed in, which the caller also holds, and resets the
     * selection. A null or empty list leaves everything unchanged.
     */
    fun clearSelection() {
        try {
            if (habits != null && habits.size > 0) {
                habits.clear()
                selectedPosition = -1
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun bindHabit(holder: RiskHabitViewHolder, position: Int) {
        try {
            val habit = habits?.get(position)
            holder.binding.labelText.text = habit?.name
            // TextUtils.isEmpty treats null as empty, so a missing image loads blog_image directly
            // instead of a URI.
            if (!TextUtils.isEmpty(habit?.image)) {
                Glide.with(context)
                    .load(Uri.parse(habit?.image))
                    .placeholder(R.drawable.blog_image)
                    .into(holder.binding.rightImage)
            } else {
                Glide.with(context)
                    .load(Integer.valueOf(R.drawable.blog_image))
                    .into(holder.binding.rightImage)
            }
            try {
                // Each branch sets the properties the other changes, so a recycled card keeps no
                // stale style. The stroke colour stays set when unselected, but a zero width hides
                // it.
                if (selectedPosition == position) {
                    holder.binding.card.strokeWidth = 1
                    holder.binding.card.strokeColor = ContextCompat.getColor(context, R.color.colorAccent)
                    holder.binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_sky))
                    holder.binding.leftImage.visibility = View.VISIBLE
                } else {
                    holder.binding.card.strokeWidth = 0
                    holder.binding.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    holder.binding.leftImage.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // The habit is captured at bind time, while the selection index is read from the
            // holder when the card is tapped.
            holder.binding.card.setOnClickListener { view -> handleItemClick(holder, habit, view) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return if (habits != null) habits.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskHabitViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.myop_risk_habit_item,
            parent,
            false
        )
        return RiskHabitViewHolder(binding as CardImagesBinding)
    }

    override fun onBindViewHolder(holder: RiskHabitViewHolder, position: Int) {
        bindHabit(holder, position)
    }

    interface RiskHabitClickListener {
        fun onRiskHabitSelected(habit: RiskHabit?)
        fun onRiskHabitDeselected()
    }

    inner class RiskHabitViewHolder(val binding: CardImagesBinding) : RecyclerView.ViewHolder(binding.root)
}
