/*
 * Lists the fixed labels "1" to "6" as data-bound count_row cards. A tap on a card is reported to
 * the InsightCallback with code 2 and that card's label. onCreateViewHolder inflates the binding,
 * and onBindViewHolder passes to bindItem, which binds the label and attaches the click listener.
 * Errors in binding or in the click are logged and swallowed.
 */
package com.tortarex.main.tortarex.healthInsight.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CountRowBinding
import com.tortarex.main.tortarex.healthInsight.interfaceInsight.InsightCallback
import com.tortarex.main.tortarex.AppUtils.logException

class CountRowAdapter(
    private val context: Context, private val listener: InsightCallback,
) : RecyclerView.Adapter<CountRowAdapter.CountViewHolder>() {

    /**
     * getItemCount reads the size of this array, so it always reports 6 rows.
     */
    private val counts: Array<String> = arrayOf<String>("1", "2", "3", "4", "5","6")
    override fun getItemCount(): Int {
        return counts.size
    }

    class CountViewHolder(val binding: CountRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: String) {
            binding.setTitle(data)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountViewHolder {
        return CountViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.count_row, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: CountViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: CountViewHolder, position: Int) {
        try {
            // Indexes by absoluteAdapterPosition instead of the position argument.
            holder.bind(counts[holder.absoluteAdapterPosition])
            holder.binding.card.setOnClickListener {
                try {
                    // The position is read again when the card is tapped, so the label sent
                    // matches where the holder sits at that time.
                    listener.onInsightStatusChanged(2,counts[holder.absoluteAdapterPosition])
                } catch (e: Exception) {
                    logException(e)
                }
            }
        } catch (e: Exception) {
            logException(e)
        }
    }
}
