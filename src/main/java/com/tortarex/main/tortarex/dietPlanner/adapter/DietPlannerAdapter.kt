/*
 * Renders one card per diet slot of a day, each with two nested lists: a horizontal strip of
 * suggested foods and a vertical list of foods already eaten. bindItem binds the Diets item and
 * builds or hides each nested list depending on whether its data is present. It also wires the
 * card's action button to onSearchFoodClick. That handler reports an analytics event and passes
 * the slot's Diets and the date to DietItemListener.onDietsChanged. The same listener, date and
 * realDate go down to SuggestedMealAdapter and ConsumedMealAdapter. Clicks inside the nested lists
 * therefore reach the same listener as the outer card.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DayWiseDietBinding
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.ui.DietItemListener

class DietPlannerAdapter(
    private val context: Context,
    private val listener: DietItemListener,
    private var items: ArrayList<DayWiseResponse.Diets>,
    private var date: String,
    private var realDate: String
) :
    RecyclerView.Adapter<DietPlannerAdapter.DietPlannerViewHolder>() {

    /**
     * Holds the row's binding so bind can set the diets variable and bindItem can reach the nested
     * lists and their visibility groups.
     */
    class DietPlannerViewHolder(private val binding: DayWiseDietBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DayWiseResponse.Diets) {
            binding.diets = data
            binding.executePendingBindings()
        }

        fun getBinding() = binding
    }

    /**
     * Passes the whole Diets item, not just its slot number, together with the adapter-level date.
     */
    private fun onSearchFoodClick(
        dataItem: DayWiseResponse.Diets,
        view: View
    ) {
        AppUtils.trackScreenEvent(
            context,
            "User clicks on  to search food item",
            "add_food_item_click_dt",
            "DietTracker"
        )
        listener.onDietsChanged(dataItem, date)
    }

    /**
     * A new LinearLayoutManager and SuggestedMealAdapter are built on every bind, so a recycled
     * card never keeps the previous slot's suggestions; nested scrolling is turned off for the
     * inner list.
     */
    private fun setupSuggestedList(
        binding: DayWiseDietBinding,
        list: ArrayList<DayWiseResponse.DietData>,
        slot: Int,
        date: String,
        realDate: String
    ) {
        try {
            // Shown here because a recycled card may have had this group hidden by the empty-data
            // branch in bindItem.
            binding.lunchGroup.visibility = View.VISIBLE

            val layoutManager = LinearLayoutManager(context)

            layoutManager.orientation = RecyclerView.HORIZONTAL

            binding.itemsList.layoutManager = layoutManager

            binding.itemsList.isNestedScrollingEnabled = false

            val ingredientsListAdapter =
                SuggestedMealAdapter(
                    context,
                    listener,
                    list,
                    slot,
                    date,
                    realDate
                )

            binding.itemsList.adapter = ingredientsListAdapter

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Same pattern as setupSuggestedList but vertical and for consumed items; the slot is passed
     * after the date, matching ConsumedMealAdapter's constructor order.
     */
    private fun setupConsumedList(
        binding: DayWiseDietBinding,
        list: ArrayList<DayWiseResponse.ConsumedDietData>,
        date: String,
        slot: Int
    ) {
        try {
            // Shown again for the same reason as lunchGroup: a recycled card may arrive with this
            // group hidden.
            binding.breakfastGroup.visibility = View.VISIBLE

            val layoutManager = LinearLayoutManager(context)

            layoutManager.orientation = RecyclerView.VERTICAL

            binding.mealsList.layoutManager = layoutManager

            binding.mealsList.isNestedScrollingEnabled = false

            val ingredientsListAdapter =
                ConsumedMealAdapter(context, list, date, slot, listener)

            binding.mealsList.adapter = ingredientsListAdapter

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindItem(holder: DietPlannerAdapter.DietPlannerViewHolder, position: Int) {
        try {
            val item = items[holder.absoluteAdapterPosition]
            holder.bind(item)
            // Each group is shown or hidden on every bind; without the else branches a recycled
            // card would keep the visibility of the slot it showed before. Example: a slot whose
            // data is null or empty hides lunchGroup, while one with three suggestions shows it
            // with a three-item strip.
            if (!item.data.isNullOrEmpty())
                setupSuggestedList(
                    holder.getBinding(),
                    item.data!!,
                    item.slot!!,
                    date,
                    realDate
                )
            else
                holder.getBinding().lunchGroup.visibility = View.GONE
            if (!item.itemsConsumedInSlot.isNullOrEmpty())
                setupConsumedList(
                    holder.getBinding(),
                    item.itemsConsumedInSlot!!,
                    date,
                    item.slot!!,
                )
            else
                holder.getBinding().breakfastGroup.visibility = View.GONE
            // The listener is set again on each bind and captures the current item, so the action
            // button always reports the slot this card now shows.
            holder.getBinding().actionButton.setOnClickListener { onSearchFoodClick(item, it) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DietPlannerViewHolder =
        DietPlannerViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.diet_planner_row,
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        holder: DietPlannerViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }
}
