/*
 * Shows customers as small menu bubbles, each holding only the first character of the customer's
 * name, and passes a tapped customer to the listener. Rows are bound by their absolute adapter
 * position. A row's background depends on how many customers there are: with two or three, the
 * last one gets the plain rounded background and the others the gray one. With any other count,
 * every row gets the plain background.
 */
package com.tortarex.main.tortarex.chatbot.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.RelativeContentBinding
import com.tortarex.main.tortarex.models.CustomerResponse

class CustomerMenuAdapter(
    private val context: Context,
    private val customers: MutableList<CustomerResponse.Customer?>?,
    private val listener: CustomerClickListener?
) : RecyclerView.Adapter<CustomerMenuAdapter.CustomerMenuViewHolder>() {
    private var selectedPosition = -1

    interface CustomerClickListener {
        fun onCustomerSelected(customer: CustomerResponse.Customer?)
    }

    class CustomerMenuViewHolder(val binding: RelativeContentBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerMenuViewHolder {
        val binding = DataBindingUtil.inflate<RelativeContentBinding>(
            LayoutInflater.from(parent.getContext()),
            R.layout.menu_item_row, parent, false
        )
        return CustomerMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomerMenuViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: CustomerMenuViewHolder, position: Int) {
        try {
            // Reads by the holder's absolute position rather than the position argument; the two
            // can differ while adapter updates are still pending.
            val customer = customers?.get(holder.getAbsoluteAdapterPosition())

            // A null or empty name gives an empty label, and a name starting with K shows just K.
            holder.binding.messageText.text = customer?.customerName?.firstOrNull()?.toString() ?: ""

            holder.binding.rootLayout.setOnClickListener { v: View -> handleCustomerClick(customer, v) }
            // the last entry gets the highlighted background
            if (customers?.size!! == 3) {
                if (holder.getAbsoluteAdapterPosition() == 2) {
                    holder.binding.contentLayout.setBackgroundResource(R.drawable.rounded_menu_bg)
                } else {
                    holder.binding.contentLayout.setBackgroundResource(R.drawable.rounded_menu_bg_gray)
                }
            } else if (customers.size == 2) {
                if (holder.getAbsoluteAdapterPosition() == 1) {
                    holder.binding.contentLayout.setBackgroundResource(R.drawable.rounded_menu_bg)
                } else {
                    holder.binding.contentLayout.setBackgroundResource(R.drawable.rounded_menu_bg_gray)
                }
            } else {
                holder.binding.contentLayout.setBackgroundResource(R.drawable.rounded_menu_bg)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A tap is dropped when no listener was given; otherwise the listener gets the same customer
     * this row was bound with, which may be null.
     */
    private fun handleCustomerClick(customer: CustomerResponse.Customer?, v: View) {
        if (listener != null) {
            listener.onCustomerSelected(customer)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are created and bindItem never runs.
        return if (customers == null) 0 else customers.size
    }
}
