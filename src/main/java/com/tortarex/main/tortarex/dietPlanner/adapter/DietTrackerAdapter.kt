/*
 * Shows diet tracker slots as data-bound rows, one per SlotData. Each slot is bound into the row
 * by its holder. setData replaces the whole backing list with the given reference and triggers a
 * full rebind, and exceptions are logged through AppUtils.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DietSlotItemBinding
import com.tortarex.main.tortarex.dietPlanner.model.DietTrackerResponse.SlotData

class DietTrackerAdapter(private val context: Context,
                         private var slots: ArrayList<SlotData>) : RecyclerView.Adapter<DietTrackerAdapter.DietTrackerViewHolder>() {
    class DietTrackerViewHolder(private val binding: DietSlotItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the bound slot right away, so the row is laid out with
         * its data in the same frame.
         */
        fun bind(data: SlotData) {
            val trackerItem = binding as DietSlotItemBinding
            trackerItem.setSlotData(data)
            trackerItem.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DietTrackerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: DietSlotItemBinding = DataBindingUtil.inflate<DietSlotItemBinding>(
            inflater,
            R.layout.data_track_row,
            parent,
            false
        )
        return DietTrackerViewHolder(binding)
    }

    /**
     * The adapter keeps the caller's list object, so later changes to it show up only after
     * another notify call.
     */
    fun setData(data: ArrayList<SlotData>) {
        try {
            this.slots = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return slots.size
    }

    override fun onBindViewHolder(holder: DietTrackerViewHolder, position: Int) {
        try {
            // An out-of-range holder position throws here, and the exception is caught and logged,
            // so the row is left unbound.
            val model: SlotData = slots[holder.absoluteAdapterPosition]
            holder.bind(model)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
