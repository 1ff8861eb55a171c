/*
 * Lists the food items already consumed in one diet slot and forwards a tap on a row's remove
 * button to the DietItemListener. Each row is inflated from meals_row and bound to its
 * ConsumedDietData. The row also gets a click handler that logs an analytics event. It then calls
 * onConsumedDietClicked with the item, the adapter's slot, the item's portion as a string and the
 * adapter's date. The list, slot and date are fixed at construction; no method here replaces them.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ConsumedDietItemBinding
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.ui.DietItemListener

class ConsumedMealAdapter(
    private val context: Context,
    private var items: ArrayList<DayWiseResponse.ConsumedDietData>,
    private var date: String,
    private var slot: Int?,
    private val listener: DietItemListener
) :
    RecyclerView.Adapter<ConsumedMealAdapter.ConsumedMealViewHolder>() {

    class ConsumedMealViewHolder(private val binding: ConsumedDietItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DayWiseResponse.ConsumedDietData) {
            binding.data = data
            binding.executePendingBindings()
        }

        fun getBinding() = binding
    }

    private fun onRemoveItemClick(
        dataItem: DayWiseResponse.ConsumedDietData,
        view: View
    ) {
        try {
            AppUtils.trackScreenEvent(
                context,
                "User removed added food item by clicking on \"cross\"",
                "remove_added_item_dt",
                "DietTracker"
            )
            // Slot and date come from the constructor, so every row in this adapter reports the
            // same slot and day; only the item and its portion differ per row.
            listener.onConsumedDietClicked(dataItem, slot!!, dataItem.portion.toString(), date)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindItem(holder: ConsumedMealViewHolder, position: Int) {
        try {
            // Each bind installs a fresh listener capturing the current item, so a recycled holder
            // removes the item it now displays rather than the one it showed before.
            val item = items[holder.absoluteAdapterPosition]
            holder.bind(item)
            holder.getBinding().removeButton.setOnClickListener {
                onRemoveItemClick(
                    item,
                    it
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConsumedMealViewHolder =
        ConsumedMealViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.meals_row,
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        holder: ConsumedMealViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }
}
