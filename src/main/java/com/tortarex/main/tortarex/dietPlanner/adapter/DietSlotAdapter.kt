/*
 * Shows a day's diet time slots and keeps one of them marked as selected. The selection is held
 * twice: as selectedPosition and as the selected flag on the Diets items. A click reports the
 * holder's position to DietSlotListener, clears the old flag and redraws that row, then flags the
 * clicked row and redraws it. bindItem sets the flag on selectedPosition whenever a row binds.
 * setData keeps the index unless it no longer fits the new list.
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
import com.tortarex.main.tortarex.databinding.DietItemBinding
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse

class DietSlotAdapter(
    private val context: Context,
    private val listener: DietSlotAdapter.DietSlotListener,
    private var items: ArrayList<DayWiseResponse.Diets>
) :
    RecyclerView.Adapter<DietSlotAdapter.DietSlotViewHolder>() {

    /**
     * Implemented by the host to react when the user switches slots; it receives the adapter
     * position of the tapped row.
     */
    interface DietSlotListener {
        fun onSlotSelected(position: Int)
    }

    /**
     * Index into items of the slot shown as selected; starts at the first slot.
     */
    private var selectedPosition: Int = 0

    class DietSlotViewHolder(private val binding: DietItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DayWiseResponse.Diets) {
            binding.diet = data
            binding.executePendingBindings()
        }

        fun getBinding() = binding
    }

    private fun onSlotClick(
        holder: DietSlotViewHolder,
        view: View
    ) {
        try {

            AppUtils.trackScreenEvent(
                context,
                "User switched the diet slots",
                "switch_diet_slots",
                "DietTracker"
            )
            // The listener is told before the flags change, so while it runs items still marks the
            // previous slot as selected.
            listener.onSlotSelected(holder.adapterPosition)
            // Deselect the previously selected slot before selecting the clicked one
            if (selectedPosition != -1) {
                items[selectedPosition].selected = false
                notifyItemChanged(selectedPosition)
            }
            // Example: with slot 0 selected, tapping slot 2 clears item 0 and redraws row 0, then
            // flags item 2 and redraws row 2; only those two rows rebind.
            selectedPosition = holder.absoluteAdapterPosition
            items[selectedPosition].selected = true
            notifyItemChanged(selectedPosition)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun bindItem(holder: DietSlotAdapter.DietSlotViewHolder, position: Int) {
        try {
            if (items.isNotEmpty()) {
                // The isNotEmpty check keeps items[selectedPosition] from being read on an empty
                // list. Setting the flag here marks the selected slot on a newly supplied list
                // whose items arrive unselected, before the row being bound reads its own flag.
                items[selectedPosition].selected = true
                val item = items[holder.absoluteAdapterPosition]

                holder.bind(item)
                // The handler captures the holder rather than the item, so onSlotClick reads the
                // holder's position at click time.
                holder.getBinding().button.setOnClickListener { onSlotClick(holder, it) }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DietSlotViewHolder =
        DietSlotViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.diet_time_slot_row,
                parent,
                false
            )
        )

    fun setData(data: ArrayList<DayWiseResponse.Diets>) {
        try {
            // selectedPosition is kept across setData unless it falls outside the new list,
            // in which case the first slot becomes selected again.
            if (selectedPosition >= data.size) selectedPosition = 0
            this.items = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(
        holder: DietSlotViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }
}
