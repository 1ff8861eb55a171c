/*
 * Shows a grid of selectable category items of one kind (health goal by default, "food" or
 * "activity") and reports selections to the listener method that matches the kind. Only one item
 * is selected at a time, tracked by selectedPosition. A click stores the position and rebinds
 * every row, and each bind then rewrites the item's selected flag from that position. Selected
 * rows show the arrow and an accent stroke, and other rows hide the arrow and use a white stroke.
 * The selected item is reported to the listener when it is clicked and again each time it is
 * bound.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DietCategoryItemBinding
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster.Categoryitems

class HealthGoalInnerAdapter(private val context: Context,
                             private val items: ArrayList<Categoryitems>,
                             private val listener: HealthGoalInnerListener,
                             private val type: String = "health_goal") : RecyclerView.Adapter<HealthGoalInnerAdapter.HealthGoalInnerViewHolder>() {
    class HealthGoalInnerViewHolder(val binding: DietCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: Categoryitems) {
            val trackerItem = binding as DietCategoryItemBinding
            trackerItem.setItem(data)
            trackerItem.executePendingBindings()
        }
    }

    /**
     * -1 means no item has been chosen yet in this adapter instance.
     */
    private var selectedPosition = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthGoalInnerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: DietCategoryItemBinding = DataBindingUtil.inflate<DietCategoryItemBinding>(
            inflater,
            R.layout.health_goal_inner_row,
            parent,
            false
        )
        return HealthGoalInnerViewHolder(binding)
    }

    interface HealthGoalInnerListener {
        fun onFoodSelected(item: Categoryitems)
        fun onGoalSelected(item: Categoryitems)
        fun onActivitySelected(item: Categoryitems)
    }

    override fun onBindViewHolder(holder: HealthGoalInnerViewHolder, position: Int) {
        try {
            val categoryItem: Categoryitems = items[holder.adapterPosition]
            holder.bind(categoryItem)
            // The kind is compared ignoring case, so "Food" counts as food. Any string other than
            // food or activity, including the default, goes to onGoalSelected.
            holder.itemView.setOnClickListener {
                selectedPosition = holder.adapterPosition
                notifyDataSetChanged()
                if (type.equals("food", ignoreCase = true)) {
                    listener.onFoodSelected(categoryItem)
                } else if (type.equals("activity", ignoreCase = true)) {
                    listener.onActivitySelected(categoryItem)
                } else {
                    listener.onGoalSelected(categoryItem)
                }
            }
            // Flags are overwritten only once a selection exists; until then each item's own
            // selected value decides. For example, with selectedPosition 2, item 2 becomes true
            // and items 0, 1 and 3 become false.
            if (selectedPosition >= 0) categoryItem.selected =
                selectedPosition == holder.adapterPosition
            // A null selected value throws here, and the exception is caught below, so that row's
            // arrow and stroke are not set.
            if (categoryItem.selected!!) {
                // With no selection made yet, a preselected item becomes the selection
                if (selectedPosition == -1) selectedPosition = holder.adapterPosition
                // Both branches set the arrow and the stroke because recycled holders keep the
                // previous row's look.
                holder.binding.arrowIcon.visibility = View.VISIBLE
                holder.binding.cardRoot.setStrokeColor(ContextCompat.getColor(context, R.color.colorAccent))
                // This runs on every bind of the selected item. After a click, the listener
                // therefore gets the item once from the click handler and once more when the
                // rebind reaches the row.
                if (type.equals("food", ignoreCase = true)) {
                    listener.onFoodSelected(categoryItem)
                } else if (type.equals("activity", ignoreCase = true)) {
                    listener.onActivitySelected(categoryItem)
                } else {
                    listener.onGoalSelected(categoryItem)
                }
            } else {
                holder.binding.arrowIcon.visibility = View.GONE
                holder.binding.cardRoot.setStrokeColor(ContextCompat.getColor(context, R.color.white))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
