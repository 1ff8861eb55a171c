/*
 * Lists customers with their name, relationship and balance, one wallet_customer_row each, and
 * opens WalletTransactionActivity when a row's card is tapped. Each field is set in its own try
 * block nested inside an outer one, so a failed field is logged and the rest still bind. A tap
 * passes both the whole current customer list and the tapped entry as extras. The list last given
 * through setCustomers is therefore what the next screen receives.
 */
package com.tortarex.main.tortarex.wallet.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.BaseWalletMemberBinding
import com.tortarex.main.tortarex.wallet.models.WalletCustomerBalanceResponse.CustomerList
import com.tortarex.main.tortarex.wallet.ui.WalletTransactionActivity

class WalletCustomerAdapter(
    private val context: Context?,
    private var customers: ArrayList<CustomerList>?
) : RecyclerView.Adapter<WalletCustomerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.wallet_customer_row, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        try {
            // Despite its name, list holds the single CustomerList at absoluteAdapterPosition, not
            // the whole list.
            val list = customers?.get(holder.absoluteAdapterPosition)
            try {
                holder.binding.nameText.text = list?.name
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                holder.binding.relationshipText.text = list?.relationship
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                // The text is the R.string.Rs resource followed directly by the balance. For
                // example, a balance of 500 shows that prefix and then 500.
                holder.binding.balanceText.text = buildString {
                    // Whatever was appended before a failure is still shown
                    try {
                        append(context?.getString(R.string.Rs))
                        append(list?.balance)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // Each bind replaces the card's listener with one that captures this row's item,
                // so a recycled card opens the customer it currently shows.
                holder.binding.memberCard.setOnClickListener { openTransactionActivity(list,it) }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun openTransactionActivity(list: CustomerList?,view:View) {
        try {
            val intent = Intent(context, WalletTransactionActivity::class.java)
            // The receiving screen gets the full list under "wallet_customers" and the tapped
            // entry under "wallet_customer_item", both as Parcelable extras.
            intent.putParcelableArrayListExtra("wallet_customers", customers)
            intent.putExtra("wallet_customer_item", list)
            // When context is null, no screen is started and nothing is logged.
            context?.startActivity(intent)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return customers?.size ?: 0
    }

    fun setCustomers(customers: ArrayList<CustomerList>?) {
        try {
            this.customers = customers
            // Replacing the list also changes what later taps send, because
            // openTransactionActivity reads the customers field at click time.
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class ViewHolder(val binding: BaseWalletMemberBinding) : RecyclerView.ViewHolder(binding.root)
}
