/*
 * Shows a radiology package's time slots as a list of text rows and records the one the user taps.
 * A tap stores the row's position, writes the slot's time text and id into the cart package, tells
 * the listener, then redraws every row. Each redraw highlights only the stored position and copies
 * that state into each slot's isSelected flag. Loading a new list through updateTimeSlotsList
 * clears the stored position, so no row starts highlighted.
 */
package com.tortarex.main.tortarex.radiology.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.checkout.models.RadioTimeSlots
import com.tortarex.main.tortarex.models.CartResponse

/**
 * adapter for displaying the available time slots
 */


class RadiologySlotAdapter(private val mContext: Context,
                           var timeSlotsList: ArrayList<RadioTimeSlots.Timeslot>?,
                           private val mListener: OnTimeSlotAdapterListener?,
                           private var holderOuter: InnerRadiologyTimeslotAdapter.ViewHolder?,
                           private var cartPackage: CartResponse.CartPackage?) :
    RecyclerView.Adapter<RadiologySlotAdapter.ViewHolder>() {

    /**
     * Adapter position of the tapped slot; -1 means nothing is picked yet, so every row draws
     * unselected.
     */
    private var mLastSelectedPos = -1

    /**
     * method to clear the current list of time slots and notify the list to refresh the UI
     */
    fun clearAdapter() {
        try {
            // The list is held as passed in, not copied, so this also empties any list the caller
            // still references.
            timeSlotsList?.clear()
            notifyDataSetChanged()
        }catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    override fun getItemCount(): Int {
        return if (!timeSlotsList.isNullOrEmpty()) {
            timeSlotsList!!.size
        } else {
            0
        }
    }

    fun updateTimeSlotsList(timeSlots: List<RadioTimeSlots.Timeslot>?) {
        try {
            val filteredTimeSlots = mutableListOf<RadioTimeSlots.Timeslot>()
            timeSlots?.forEach { timeSlot ->
                if (!timeSlot.isSelected) {
                    filteredTimeSlots.add(timeSlot) // Add the timeSlot if it is not selected
                }
            }
            filteredTimeSlots?.forEach{it -> it.isSelected = false}

            mLastSelectedPos = -1
            // The cast fails for a list that is not an ArrayList; the exception is logged, the old
            // list stays, but the selection has already been reset.
            timeSlotsList = timeSlots as ArrayList<RadioTimeSlots.Timeslot>?
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val entry: RadioTimeSlots.Timeslot = timeSlotsList!![holder.absoluteAdapterPosition]
            holder.mTimeSlotView.text = entry.timeslots
            holder.mTimeSlotView.setOnClickListener(View.OnClickListener {
                // Read at click time rather than captured at bind, so the position stays right
                // after items shift.
                mLastSelectedPos = holder.absoluteAdapterPosition
                cartPackage?.selectedTime = entry.timeslots
                cartPackage?.selectedTimeId = entry.slot_id.toString()
                // Called after the cart package fields are set, so the listener can read the new
                // time and id.
                mListener?.onTimeSlotSelectInteraction()
                // A full refresh is needed so the previously highlighted row is redrawn as
                // unselected.
                notifyDataSetChanged()
            })
            // For example, with position 2 stored, binding row 0 sets its flag false and binding
            // row 2 sets it true, keeping at most one model flagged.
            if (mLastSelectedPos == -1) {
                timeSlotsList?.get(holder.absoluteAdapterPosition)?.isSelected = false
                holder.mTimeSlotView.isSelected = false
            } else if (mLastSelectedPos == holder.absoluteAdapterPosition) {
                timeSlotsList?.get(holder.absoluteAdapterPosition)?.isSelected = true
                holder.mTimeSlotView.isSelected = true
            } else {
                timeSlotsList?.get(holder.absoluteAdapterPosition)?.isSelected = false
                holder.mTimeSlotView.isSelected = false
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View

        view = LayoutInflater.from(parent.context)
            .inflate(R.layout.timeslot_radiology_text_view, parent, false)

        return ViewHolder(view)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTimeSlotView: TextView = itemView.findViewById<View>(R.id.txv_id) as TextView
    }

    /**
     * Listener notified when the user selects a time slot
     */
    interface OnTimeSlotAdapterListener {
        fun onTimeSlotSelectInteraction()
    }
}
