/*
 * Shows consultation time slots as a list in which the tapped slot is highlighted and reported to
 * a SlotSelectionListener. onBindViewHolder hands each row to bindSlot, which fills the row
 * through data binding, attaches the click handler and colours the row from selectedPosition
 * alone. A click stores the new position, calls the listener and rebinds every row, so the
 * previous highlight is repainted as unselected. setSlots swaps the list and clears the selection,
 * so new data starts with no slot highlighted.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.SlotItemBinding
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSlotModel.SlotsData

class ConsultationSlotAdapter(
        private val mContext: Context,
        private var slots: ArrayList<SlotsData>?,
        private var listener: SlotSelectionListener?) : RecyclerView.Adapter<ConsultationSlotAdapter.SlotViewHolder>() {

    /**
     * Adapter index of the highlighted slot; -1 means none, because it matches no row index.
     */
    private var selectedPosition = -1

    // Notified when the user picks a slot
    interface SlotSelectionListener {
        fun onSlotSelected(slot: SlotsData)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindSlot(holder: SlotViewHolder, position: Int) {
        try {
            // Reads from absoluteAdapterPosition rather than the position argument; an index
            // outside the list throws and is only logged.
            val data = slots?.get(holder.absoluteAdapterPosition)
            holder.bind(data)

            // Replaced on every bind, so a recycled row never keeps the handler of its earlier
            // slot.
            holder.binding.slotLayout.setOnClickListener { view: View? ->
                try {
                    val model = slots?.get(holder.absoluteAdapterPosition)
                    model?.isSelected = true
                    selectedPosition = holder.absoluteAdapterPosition
                    data?.isSelected = true
                    // Reports the slot captured at bind time. The notifyDataSetChanged that
                    // follows redraws all rows so only the row at the new selectedPosition gets
                    // the primary background: tapping row 3 after row 1 paints row 3 primary with
                    // white text and turns row 1 back to white with black text.
                    listener?.onSlotSelected(data!!)
                    notifyDataSetChanged()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }


            if (selectedPosition == holder.absoluteAdapterPosition) {


                holder.binding.slotLayout.setCustomBackground(R.color.colorPrimary)
                holder.binding.slotTime.setTextColor(ContextCompat.getColor(mContext, R.color.white))

            } else {


                holder.binding.slotLayout.setCustomBackground(R.color.white)
                holder.binding.slotTime.setTextColor(ContextCompat.getColor(mContext, R.color.black))


            }


        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return slots?.size ?: 0
    }

    class SlotViewHolder(val binding: SlotItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: SlotsData?) {
            binding.setSlot(data)
            binding.executePendingBindings() // Ensure the UI updates immediately
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        val binding = DataBindingUtil.inflate<SlotItemBinding>(LayoutInflater.from(parent.context), R.layout.time_slots_row, parent, false)
        return SlotViewHolder(binding)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setSlots(slots: ArrayList<SlotsData>?) {
        try {
            this.slots = slots
            // Resetting here stops an index from the old list from highlighting an unrelated slot
            // in the new one.
            this.selectedPosition = -1
            this.notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        bindSlot(holder, position)
    }
}
