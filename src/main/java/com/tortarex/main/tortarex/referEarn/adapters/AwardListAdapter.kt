/*
 * Binds a RecyclerView of monthly gift winners, one CurrentMonthGift per row, into the
 * table_row_item layout. onCreateViewHolder inflates the layout and casts its binding to
 * FourTextImageBinding, and onBindViewHolder passes each holder to bindRow. bindRow fills the rank
 * cell, user name, number and gift. Items are read by adapter position from the list given at
 * construction. Any exception while binding a row goes to the logger, and the row keeps whatever
 * was set before it.
 */
package com.tortarex.main.tortarex.referEarn.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.AppUtils as ExceptionLogger
import com.tortarex.main.tortarex.databinding.FourTextImageBinding
import com.tortarex.main.tortarex.referEarn.models.AwardListResponse
import com.tortarex.main.tortarex.utils.AppUtils

class AwardListAdapter(private val context: Context, private var items: ArrayList<AwardListResponse.CurrentMonthGift>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Icons for ranks one to three, indexed by adapter position 0, 1 and 2; bindRow reads this
     * list only inside that range.
     */
    private val mainIconIds = listOf(R.drawable.first_price, R.drawable.second_price, R.drawable.third_price)


    inner class AwardViewHolder(val binding: FourTextImageBinding?) : RecyclerView.ViewHolder(binding!!.getRoot())

    fun bindRow(holder: AwardViewHolder, position: Int) {
        try {
            val item = items[holder.absoluteAdapterPosition]

            // The first three ranks show a prize icon instead of the rank text
            if(holder.absoluteAdapterPosition in 0..2){

                holder.binding?.icon?.setImageResource(mainIconIds[holder.absoluteAdapterPosition])
                holder.binding?.icon?.visibility = View.VISIBLE
                holder.binding?.fourth?.visibility = View.GONE
            }else{
                // Elvis binds looser than plus, so a null rank falls back to position + 1: row 4
                // with no rank passes 5.
                holder.binding?.fourth?.text = AppUtils.getOrdinalSuffix(item.rank?.toInt()?:position + 1)
                // Both views are switched on every bind because holders are recycled between
                // top-three rows and later rows.
                holder.binding?.icon?.visibility = View.GONE
                holder.binding?.fourth?.visibility = View.VISIBLE
            }
            holder.binding?.third?.text = item.userName
            holder.binding?.second?.text = item.userNumber
            // A non-empty gift is shown; otherwise first is cleared.
            if(item.giftEarned?.isNotEmpty() == true) {
                holder.binding?.first?.text = item.giftEarned
            } else {
                // Cleared here so a recycled holder does not keep a previous row's gift.
                holder.binding?.first?.text = ""
            }

        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.table_row_item,
            parent,
            false
        )
        return AwardViewHolder(binding as FourTextImageBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindRow((holder as AwardViewHolder), position)
    }

}
