/*
 * Shows the suggested foods for one diet slot as rows with two actions. The add button reports the
 * item to DietItemListener.onDietClicked with the slot, a fixed portion of "1" and the date.
 * Tapping the card opens DietPlannerOtherActivity with the item and its slot and dates as Intent
 * extras. Both handlers log an analytics event first and swallow any exception through
 * AppUtils.logException. Slot, date and realDate are fixed for the whole adapter, as
 * DietPlannerAdapter sets them when it builds the nested list.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DietDataItemBinding
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.ui.DietItemListener
import com.tortarex.main.tortarex.dietPlanner.ui.DietPlannerOtherActivity

class SuggestedMealAdapter(
    private val context: Context,
    private val listener: DietItemListener,
    private var items: ArrayList<DayWiseResponse.DietData>,
    private var slot: Int,
    private var date: String,
    private var realDate: String
) :
    RecyclerView.Adapter<SuggestedMealAdapter.SuggestedMealViewHolder>() {

    /**
     * Holds the row's binding so bind can set the dietData variable and bindItem can attach
     * handlers to the add control and the card.
     */
    class SuggestedMealViewHolder(private val binding: DietDataItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DayWiseResponse.DietData) {
            binding.dietData = data
            binding.executePendingBindings()
        }

        fun getBinding() = binding
    }

    private fun onAddSuggestedClick(
        dataItem: DayWiseResponse.DietData,
        view: View
    ) {
        try {
            // The event is recorded before the listener is called, so it is logged even if the
            // listener call then fails.
            AppUtils.trackScreenEvent(
                context,
                "User added suggested food item by clicking on \"+\"",
                "add_suggested_item_dt",
                "DietTracker"
            )
            if (listener != null)
                // A suggestion is always added with portion "1", passed as a string in the same
                // form ConsumedMealAdapter uses for portions.
                listener.onDietClicked(dataItem, slot, "1", date)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onSuggestedImageClick(
        dataItem: DayWiseResponse.DietData,
        view: View
    ) {
        try {
            AppUtils.trackScreenEvent(
                context,
                "User clicked on the image of suggested item",
                "suggested_item_pic_click_dt",
                "DietTracker"
            )

            // The extras carry both date and realDate, plus a "data_calorie" entry set to
            // "diet_information"; these string keys must match whatever DietPlannerOtherActivity
            // reads.
            val intent = Intent(context, DietPlannerOtherActivity::class.java)
            intent.putExtra("data", dataItem)
            intent.putExtra("slot", slot)
            intent.putExtra("real_date", realDate)
            intent.putExtra("date", date)
            intent.putExtra("data_calorie", "diet_information")
            // Starts the activity from the Context given to the adapter, the same one
            // DietPlannerAdapter received.
            context.startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindItem(
        holder: SuggestedMealViewHolder,
        position: Int
    ) {
        try {
            // Both listeners below capture the item for the current position, so a recycled holder
            // acts on the item it now shows.
            val item = items[holder.absoluteAdapterPosition]
            holder.bind(item)
            // The view bound as removeButton in suggested_meals_row acts as the add control here:
            // its click calls onAddSuggestedClick.
            holder.getBinding().removeButton.setOnClickListener {
                onAddSuggestedClick(
                    item,
                    it
                )
            }
            // Tapping anywhere on the card opens the detail screen for this suggestion.
            holder.getBinding().card.setOnClickListener {
                onSuggestedImageClick(
                    item, it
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
    ): SuggestedMealViewHolder =
        SuggestedMealViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.suggested_meals_row,
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        holder: SuggestedMealViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }
}
