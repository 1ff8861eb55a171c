/*
 * Shows time-slot strings as tappable cards and keeps a single selected position. Binding paints
 * the selected card teal with white text and every other card white with black text. Tapping an
 * unselected card moves the selection, asks the old and new rows to rebind, and reports the slot.
 * Failures in each step are logged and not thrown.
 */
package com.tortarex.main.tortarex.hearclear.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.PriceStrikeBinding2

class TimeSlotAdapter(
    private val context: Context?,
    private var items: List<String>?,
    private val listener: OnTimeSlotSelectedListener?
) : RecyclerView.Adapter<TimeSlotAdapter.TimeSlotViewHolder>() {

    /**
     * -1 means nothing is selected. It never equals an adapter position, so every card draws
     * unselected until the first tap.
     */
    private var selectedPosition: Int = -1

    interface OnTimeSlotSelectedListener {
        fun onSlotSelected(timeSlot: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val binding = DataBindingUtil.inflate<PriceStrikeBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.hear_clear_time_slot_row,
            parent,
            false
        )
        return TimeSlotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        try {
            val time = items?.get(holder.absoluteAdapterPosition)
            holder.binding?.priceText?.text = time

            try {
                if (holder.absoluteAdapterPosition == selectedPosition) {
                    holder.binding?.cardView?.apply {
                        setCardBackgroundColor(Color.parseColor("#00a0a8"))
                        // The radius is 12 dp converted to pixels, for example 36 px at density
                        // 3.0. Both branches set it, so reused cards get the same corners.
                        radius = (12 * resources.displayMetrics.density)
                    }
                    holder.binding?.priceText?.setTextColor(
                        ContextCompat.getColor(context!!, R.color.white)
                    )
                } else {
                    holder.binding?.cardView?.apply {
                        setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                        radius = (12 * resources.displayMetrics.density)
                    }
                    holder.binding?.priceText?.setTextColor(
                        ContextCompat.getColor(context!!, R.color.black)
                    )
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // The click handler captures the time and position from this bind.
                holder.binding?.cardView?.setOnClickListener {
                    try {
                        if (selectedPosition != holder.absoluteAdapterPosition) {
                            val oldPosition = selectedPosition
                            selectedPosition = holder.absoluteAdapterPosition
                            // Rebinding the old row repaints it white. On the first tap
                            // oldPosition is still -1.
                            notifyItemChanged(oldPosition)
                            notifyItemChanged(position)
                            // The listener only fires when the selection changes, so tapping the
                            // already selected card does nothing.
                            listener?.onSlotSelected(time)
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    class TimeSlotViewHolder(val binding: PriceStrikeBinding2?) :
        RecyclerView.ViewHolder(binding!!.root)
}
