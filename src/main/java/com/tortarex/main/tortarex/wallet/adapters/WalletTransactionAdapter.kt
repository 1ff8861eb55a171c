/*
 * Shows a wallet's transaction history as RecyclerView rows. setTransactions swaps in a new list
 * and redraws. onCreateViewHolder inflates each row through data binding. onBindViewHolder hands
 * off to bindTransaction, which first sets the binding variable and then writes the amount, date,
 * wording, icon and divider straight to the row's views. Each step is wrapped in try/catch and
 * logs through AppUtils.logException, so one bad item only leaves its own row partly filled.
 */
package com.tortarex.main.tortarex.wallet.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.WalletTxnItemBinding
import com.tortarex.main.tortarex.wallet.models.WalletBalanceResponse
import java.util.Locale

/**
 * The list may be null, which getItemCount treats as an empty list.
 */
class WalletTransactionAdapter(
    private val mContext: Context,
    private var datalist: ArrayList<WalletBalanceResponse.TxnHistory>?
) : RecyclerView.Adapter<WalletTransactionAdapter.TransactionViewHolder>() {

    class TransactionViewHolder(private val binding: WalletTxnItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * Exposes the private binding so bindTransaction can write to individual views after
             * bind().
             */
            val binding1:WalletTxnItemBinding get() = binding
        fun bind(txnHistory: WalletBalanceResponse.TxnHistory?) {
            binding.txnHistory = txnHistory // Data binding
            // Runs the layout's bound expressions now rather than on a later frame, so a deferred
            // binding pass does not overwrite the direct view writes in bindTransaction.
            binding.executePendingBindings()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
            R.layout.wallet_transaction_row, parent, false) as WalletTxnItemBinding
        return TransactionViewHolder(binding)
    }

    /**
     * Keeps the passed list itself rather than a copy and redraws every row; passing null shows an
     * empty list.
     */
    fun setTransactions(transactions: ArrayList<WalletBalanceResponse.TxnHistory>?) {
        try {
            this.datalist = transactions
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return datalist?.size ?: 0
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
            bindTransaction(holder, position)
    }

    /**
     * Looks up the item by holder.absoluteAdapterPosition, not by the position argument.
     */
    fun bindTransaction(holder: TransactionViewHolder, position: Int) {
        try {
            val walletData: WalletBalanceResponse.TxnHistory? =datalist?.get(holder.absoluteAdapterPosition)
            holder.bind(walletData)

            var amount: String? = ""
            try {
                // The amount goes into rupees_sign_with_amount, and that result fills the first
                // slot of two_variable_concat; the second slot is empty.
                amount = String.format(
                    mContext.resources
                        .getString(R.string.two_variable_concat),
                    java.lang.String.format(
                        mContext.resources
                            .getString(R.string.rupees_sign_with_amount),
                        walletData?.amount
                    ),
                    ""
                )

                var closingBalance: String? = ""
                closingBalance = String.format(
                    mContext.resources
                        .getString(R.string.two_variable_concat),
                    java.lang.String.format(
                        mContext.resources
                            .getString(R.string.rupees_sign_with_amount),
                        walletData?.closingBalance
                    ),
                    ""
                )

                // Reformats createdAt from "yyyy-MM-dd HH:mm:ss" to "dd MMM, yyyy hh:mm aa".
                holder.binding1.statusText.setText(
                    AppUtils.reformatDateWithPattern(
                        walletData?.createdAt,
                        "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy hh:mm aa"
                    )
                )
                // titleText shows the closing balance, formatted the same way as the amount.
                holder.binding1?.apply { titleText.text = closingBalance }
                try {
                    // Capitalises the first letter of typeNew and appends "ed ", so "credit"
                    // becomes "Credited " followed by the amount and "debit" becomes "Debited ".
                    holder.binding1.amountText.text =
                        walletData?.typeNew?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                        } + "ed " + amount
                } catch (e: Exception) {
                    // If capitalising fails, falls back to the raw typeNew, a space and the
                    // amount.
                    holder.binding1.amountText.text = walletData?.typeNew + " " + amount
                    AppUtils.logException(e)
                }
                // The match is case-insensitive; any other value, including null, gets the credit
                // icon.
                if ("debit".equals(walletData?.typeNew, ignoreCase = true)) {
                    holder.binding1.iconImage.setImageResource(R.drawable.ic_debit)
                } else {
                    holder.binding1.iconImage.setImageResource(R.drawable.ic_credit)
                }
                try {
                    // walletData!! throws on a null item; the catch below then hides the card.
                    val amttxt = String.format(
                        mContext.resources
                            .getString(R.string.two_variable_concat),
                        java.lang.String.format(
                            mContext.resources
                                .getString(R.string.rupees_sign_with_amount),
                            walletData!!.amount
                        ),
                        ""
                    )
                    // A booking ID counts only if it is non-null, non-empty and not "0".
                    if ("debit".equals(
                            walletData.typeNew,
                            ignoreCase = true
                        ) && walletData.bookingId != null && walletData.bookingId != "0" && !TextUtils.isEmpty(
                            walletData.bookingId
                        )
                    ) {
                        // For example, amttxt for 250 with booking "B12" gives "Debited <amttxt>
                        // against Booking ID : B12."
                        holder.binding1.dateText.text =
                            "Debited " + amttxt + " against Booking ID : " + walletData.bookingId + "."
                        holder.binding1.cardView.visibility = View.VISIBLE
                    } else {
                        // Any type other than "debit" is worded as a credit, and a debit without a
                        // booking ID as a debit; underscores in eventType become spaces, so
                        // "referral_bonus" reads "referral bonus".
                        holder.binding1.dateText.text = (if ("debit".equals(
                                walletData.typeNew,
                                ignoreCase = true
                            )
                        ) "Debited " else "Credited ") + amttxt + " via " +
                                walletData.eventType?.replace("_", " ") +
                                if (walletData.bookingId != null && walletData.bookingId != "0" && !TextUtils.isEmpty(
                                        walletData.bookingId
                                    )
                                ) " against Booking ID : " + walletData.bookingId + "." else ""
                        holder.binding1.cardView.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                    // Hides the card when its text could not be built.
                    holder.binding1.cardView.visibility = View.GONE
                }
                try {
                    val size = datalist?.size
                    // Hides the divider only on the last row; with 5 items, position 4 is hidden
                    // and positions 0 to 3 are shown.
                    if (size != null && holder.absoluteAdapterPosition == size - 1) {
                        holder.binding1.divider.visibility = View.GONE
                    } else {
                        holder.binding1.divider.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } catch (e: Exception) {
                // Catches failures in the formatting and view writes above, so the row stays as
                // bind() left it.
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            // Catches failures in the item lookup, such as a position outside the list.
            AppUtils.logException(e)
        }
    }
}
