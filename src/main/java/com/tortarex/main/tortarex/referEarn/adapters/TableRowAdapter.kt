/*
 * Binds the leaderboard table: each CurrentMonthGift becomes a table_row_item_four row showing
 * rank, name, number and maximum booking amount. onBindViewHolder passes each holder to bindRow,
 * which reads the item by adapter position and highlights the row flagged as self. Exceptions
 * during binding are logged, and the row is left with whatever was set before the failure.
 */
package com.tortarex.main.tortarex.referEarn.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.AppUtils as ExceptionLogger
import com.tortarex.main.tortarex.databinding.TableRowBinding
import com.tortarex.main.tortarex.referEarn.models.AwardListResponse

class TableRowAdapter(private val context: Context, private var items: ArrayList<AwardListResponse.CurrentMonthGift>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    inner class TableRowViewHolder(val binding: TableRowBinding?) : RecyclerView.ViewHolder(binding!!.getRoot()) {
        /**
         * Captured once from the freshly inflated layout, before any highlight is applied, so that
         * rows not flagged as self can be reset to it later.
         */
        val defaultRowBackground = binding?.row?.background?.constantState
    }

    fun bindRow(holder: TableRowViewHolder, position: Int) {
        try {
            val item = items[holder.absoluteAdapterPosition]

            holder.binding?.rank?.text = "#${item.rank}"

            holder.binding?.name?.text = item.userName

            holder.binding?.number?.text = item.userNumber
            holder.binding?.amount?.text = "${item.maxBookingAmount}"

            // Highlight the current user's row
            if ( item.self == true) {
                // The self row gets the selected-row drawable when it is the last item and a solid
                // color anywhere else; with 10 items, position 9 uses the drawable.
                if (holder.absoluteAdapterPosition == items.size - 1) {
                    holder.binding?.row?.setBackgroundResource(R.drawable.table_selected_row_background)
                } else {
                    holder.binding?.row?.setBackgroundColor(Color.parseColor("#FFE2C1"))
                }
            } else {
                // A new drawable from the saved state removes a highlight left on a recycled
                // holder and gives each row its own instance.
                holder.binding?.row?.background = holder.defaultRowBackground?.newDrawable()
            }

        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableRowViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.table_row_item_four,
            parent,
            false
        )
        return TableRowViewHolder(binding as TableRowBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRow((holder as TableRowViewHolder), position)
    }

}
