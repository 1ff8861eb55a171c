/*
 * Shows each parameter-count slab as a card labelled "N Tests" and highlights one selected card.
 * The adapter keeps a single selectedPosition; a tap logs an analytics event, records the tapped
 * row and rebinds every row. During binding, the row at selectedPosition passes its count to the
 * listener and takes a colour from colorForPosition, while all other rows are painted white. The
 * listener is therefore called on every bind of the selected row, including the first layout, not
 * only on taps.
 */
package com.tortarex.main.tortarex.smartPackagePlanner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSlabs

class ParameterAdapter(
    private val context: Context,
    private val items: ArrayList<SmartSlabs>,
    private val listener: ParameterSelectListener
) : RecyclerView.Adapter<ParameterAdapter.ParameterViewHolder>() {


    /**
     * Starts at 0, so the first slab is highlighted and reported to the listener on the first bind
     * without any tap.
     */
    private var selectedPosition: Int = 0


    fun bind(holder: ParameterViewHolder, position: Int) {
        // Any exception is logged and swallowed, so a failing row keeps whatever the recycled view
        // last showed.
        try {
            val slabs = items[position]
            holder.countView.text = "${slabs.pCount} Tests"
            holder.cardView.setOnClickListener {

                try {

                    AppUtils.trackScreenEvent(
                        context,
                        "click on \"No of Parameter\" filter",
                        "smart_package_planner_parameter_filter",
                        "SmartPackagePlanner"
                    )

                    // Reads the holder's current position at tap time rather than the position
                    // captured when the row was bound.
                    selectedPosition = holder.absoluteAdapterPosition
                    slabs.isSelected = true
                    // A full refresh is needed because both the old and the new selected card must
                    // repaint, and the new row's rebind is what calls the listener.
                    notifyDataSetChanged()
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }



            }
            if (selectedPosition == position) {
                // The count is sent as text, so a slab with pCount 40 reports "40".
                listener.onParameterSelected(slabs.pCount.toString())
                holder.cardView.setCardBackgroundColor(
                    colorForPosition(position)
                )
            } else {
                holder.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }


    // The last three slabs get their own highlight colours; all others share one.
    private fun colorForPosition(position: Int): Int {
        // With 5 items, index 4 gets position_2, indices 3 and 2 get position_1, and indices 0 and
        // 1 get position_0. With 2 items, index 1 gets position_2 and index 0 gets position_1.
        return when {
            position == items.size - 1 -> ContextCompat.getColor(context, R.color.position_2)

            position == items.size - 2 -> ContextCompat.getColor(context, R.color.position_1)

            position == items.size - 3 -> ContextCompat.getColor(context, R.color.position_1)

            else -> ContextCompat.getColor(context, R.color.position_0)
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
        return ParameterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.parameter_row, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        bind(holder, position)
    }


    interface ParameterSelectListener {
        fun onParameterSelected(value: String)
    }

    class ParameterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countView: TextView = itemView.findViewById(R.id.p_count)
        val cardView: CardView = itemView.findViewById(R.id.parameter_card)
    }
}
