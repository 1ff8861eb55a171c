/*
 * Shows one row per CalorieIntakeResponse.Data item, and a tap on a row's card records an
 * analytics event and navigates to the dietTrackerragment destination. The tapped item travels in
 * a Bundle under DietTrackerFragment.dataKey. onCreateViewHolder inflates calories_intake_data_row
 * through data binding. onBindViewHolder hands off to bindItem, which binds the item and wires the
 * card click to onCalorieDateClick. The whole list can be replaced with setData.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CalorieIntakeBinding
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeResponse
import com.tortarex.main.tortarex.dietPlanner.ui.DietTrackerFragment

class CalorieIntakeAdapter(
    private val context: Context, private var items: ArrayList<CalorieIntakeResponse.Data>,
    private var dateRange: String
) :
    RecyclerView.Adapter<CalorieIntakeAdapter.CalorieIntakeViewHolder>() {

    /**
     * Holds the data-binding object for one row, so bind can set its data variable and the adapter
     * can reach the row's views through getBinding.
     */
    class CalorieIntakeViewHolder(private val binding: CalorieIntakeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: CalorieIntakeResponse.Data) {
            binding.data = data
            // Forces the binding to apply now instead of on the next frame, so the row's views
            // already show this item when RecyclerView lays it out.
            binding.executePendingBindings()
        }

        fun getBinding() = binding
    }

    /**
     * Any exception from analytics or navigation is logged through AppUtils.logException and
     * swallowed, so a failed tap leaves the list screen as it is.
     */
    private fun onCalorieDateClick(
        dataItem: CalorieIntakeResponse.Data,
        holder: CalorieIntakeViewHolder,
        view: View
    ) {
        try {
            AppUtils.trackScreenEvent(
                context,
                "User clicked on the \"Claorie Intake Date\" of any day",
                "daily_calorie_intake_insight_click",
                "CalorieIntakeData"
            )

            val bundle = Bundle()

            bundle.putParcelable(
                DietTrackerFragment.dataKey,
                dataItem
            )

            // The NavController is looked up from the row's root view, so this navigation only
            // works while the row is attached inside a navigation host.
            holder.getBinding().root.findNavController()
                .navigate(R.id.dietTrackerragment, bundle)


        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindItem(holder: CalorieIntakeAdapter.CalorieIntakeViewHolder, position: Int) {
        try {
            // Reads the position from the holder rather than the position argument; both index the
            // same items list, and an out-of-range index is caught and logged below.
            val item = items[holder.absoluteAdapterPosition]
            holder.bind(item)
            // The listener is set again on every bind and captures this item, so a recycled holder
            // always navigates with the item it currently shows.
            holder.getBinding().cardView.setOnClickListener {
                onCalorieDateClick(
                    item,
                    holder,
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
    ): CalorieIntakeAdapter.CalorieIntakeViewHolder =
        CalorieIntakeViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.calories_intake_data_row,
                parent,
                false
            )
        )

    /**
     * Swaps the list reference itself rather than copying into it, then redraws every row, because
     * no finer-grained change notification is sent.
     */
    fun setData(data: ArrayList<CalorieIntakeResponse.Data>) {
        try {
            this.items = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(
        holder: CalorieIntakeAdapter.CalorieIntakeViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }
}
