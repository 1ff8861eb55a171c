/*
 * Lists HCash wallet transactions in a RecyclerView, with one h_cash_transaction_row per
 * TxnHistory. bindItem builds the amount text from two string resources, reformats the creation
 * and expiry timestamps, and picks the credit or debit look from transactionType. The whole row is
 * bound inside a single try block, so a failure part-way leaves the later fields unset and is only
 * logged. setHistories replaces the list and redraws all rows, and getItemCount gives zero for a
 * null list.
 */
package com.tortarex.main.tortarex.wallet.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.WalletTxnHistoryBinding
import com.tortarex.main.tortarex.wallet.models.HCashHistoryResponse.TxnHistory

class HCashHistoryAdapter(
    private val mContext: Context,
    private var histories: ArrayList<TxnHistory>?
) : RecyclerView.Adapter<HCashHistoryAdapter.HCashViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HCashViewHolder {
        return HCashViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.h_cash_transaction_row,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HCashViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: HCashViewHolder, position: Int) {
        try {
            // The item comes from absoluteAdapterPosition, not from the position argument.
            val history = histories?.get(holder.absoluteAdapterPosition)
            val amountFormat =
                mContext.resources.getString(R.string.two_variable_concat)
            val rupeesText =
                mContext.resources.getString(R.string.rupees_sign_with_amount)
            // hcashPoint is first put into the rupees_sign_with_amount pattern. That text then
            // fills the first slot of two_variable_concat, and the second slot is left empty.
            var rupees = String.format(rupeesText, history?.hcashPoint)
            val amount = String.format(amountFormat, rupees, "")
            holder.binding.titleText.text = history?.hcashType + " " + amount
            // The detail text goes through AppUtils.fromHtml, so hcashDetail can carry markup,
            // while the title stays plain text.
            holder.binding.amountText.text = AppUtils.fromHtml(
                history?.hcashType + " " + amount + " " + history?.hcashDetail
            )
            // Both timestamps are expected in the "yyyy-MM-dd HH:mm:ss" form and are shown as day,
            // short month name, year and a 12-hour time with a marker.
            holder.binding.dateText.text = AppUtils.reformatDateWithPattern(
                history?.createdAt,
                "yyyy-MM-dd HH:mm:ss",
                "dd MMM, yyyy hh:mm aaa"
            )
            // statusText shows the expiry time, not a status, using the same two patterns.
            holder.binding.statusText.text = AppUtils.reformatDateWithPattern(
                history?.expiryDate,
                "yyyy-MM-dd HH:mm:ss",
                "dd MMM, yyyy hh:mm aaa"
            )
            // Transaction type "1" is a credit
            if (history?.transactionType.equals("1", ignoreCase = true)) {
                // The right-hand container appears only for credits.
                holder.binding.rightContainer.visibility = View.VISIBLE
                holder.binding.iconImage.setImageResource(R.drawable.ic_credit)
            } else {
                holder.binding.rightContainer.visibility = View.GONE
                holder.binding.iconImage.setImageResource(R.drawable.ic_debit)
            }
            // No divider under the last row
            if (histories != null && holder.absoluteAdapterPosition == histories!!.size - 1) {
                holder.binding.divider.visibility = View.GONE
            } else {
                // Both branches set the visibility, because a recycled holder keeps the state from
                // its last row.
                holder.binding.divider.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return histories?.size ?: 0
    }

    fun setHistories(histories: ArrayList<TxnHistory>?) {
        try {
            this.histories = histories
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class HCashViewHolder(val binding: WalletTxnHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)
}
