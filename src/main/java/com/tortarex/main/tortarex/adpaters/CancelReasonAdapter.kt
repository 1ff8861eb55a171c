/*
 * Lists cancellation reasons as single-choice rows. Tapping a row marks it selected, restyles
 * every row and reports the tapped reason to an optional listener. The only state is
 * selectedPosition: the click handler writes it, and each bind reads it to pick the selected or
 * unselected background, text colour and left ellipse icon. A null reasons list shows no rows.
 */
package com.tortarex.main.tortarex.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.models.CancelBookingReasonsResponse

class CancelReasonAdapter(
    private val context: Context,
    private val reasons: ArrayList<CancelBookingReasonsResponse.Data?>?,
    private val listener: CancelReasonListener?
) : RecyclerView.Adapter<CancelReasonAdapter.CancelReasonViewHolder>() {

    interface CancelReasonListener {
        fun onReasonSelected(reason: CancelBookingReasonsResponse.Data?)
    }

    /**
     * Adapter position of the chosen row. The value -1 means nothing is chosen yet, so every row
     * starts in the unselected style.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelReasonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View =
            inflater.inflate(R.layout.cancel_reasons_row, parent, false)
        return CancelReasonViewHolder(view)
    }

    override fun getItemCount(): Int = reasons?.size ?: 0

    override fun onBindViewHolder(holder: CancelReasonViewHolder, position: Int) {
        bindReason(holder, position)
    }

    private fun bindReason(holder: CancelReasonViewHolder, position: Int) {
        try {
            // With a null list getItemCount is 0, so this line is only reached when reasons is
            // non-null. The element itself may still be null.
            val reason = reasons?.get(holder.absoluteAdapterPosition)

            // Names are rendered as HTML. A null or empty name clears the text.
            if (!TextUtils.isEmpty(reason?.name)) {
                holder.reasonText.text =
                    AppUtils.fromHtml(reason?.name)
            } else {
                holder.reasonText.text = ""
            }

            // Both branches set the background, text colour and left drawable, so a recycled row
            // never carries the other state's look.
            if (selectedPosition == position) {
                holder.reasonText.setBackgroundResource(R.drawable.selected_reason_background)
                holder.reasonText.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                holder.reasonText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_ellipse_select,
                    0,
                    0,
                    0
                )
            } else {
                holder.reasonText.setBackgroundResource(R.drawable.unselected_reasons_background)
                holder.reasonText.setTextColor(ContextCompat.getColor(context, android.R.color.black))
                holder.reasonText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_ellipse,
                    0,
                    0,
                    0
                )
            }

            // Handle click
            holder.reasonText.setOnClickListener { _: View? ->
                selectedPosition = holder.absoluteAdapterPosition
                // Rebinding every row is what turns the previously selected row back to the
                // unselected style. The newly tapped row picks up the selected style in the same
                // pass.
                notifyDataSetChanged()

                // A row whose reason is null still becomes selected, but the listener is not
                // called.
                reason?.let { listener?.onReasonSelected(it) }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // ViewHolder Class
    class CancelReasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val reasonText: TextView = itemView.findViewById(R.id.reasons_text)
    }
}
