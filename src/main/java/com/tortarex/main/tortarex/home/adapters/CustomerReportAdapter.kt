/*
 * Shows a list of customers, each row holding the customer's name, a nested vertical list of that
 * customer's packages, and a divider. onCreateViewHolder inflates report_tat_row into a
 * RecyclerWithHeaderBinding. onBindViewHolder passes the holder to bindCustomer, which reads the
 * customer at the holder's absolute adapter position rather than the index it is given.
 * getItemCount returns 0 for a null list, so no row is ever bound in that case.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.RecyclerWithHeaderBinding
import com.tortarex.main.tortarex.models.CustomerResponse
import com.tortarex.main.tortarex.AppUtils

class CustomerReportAdapter(private val context: Context, private var customers: ArrayList<CustomerResponse.Customer>?) :
    RecyclerView.Adapter<CustomerReportAdapter.CustomerViewHolder>() {

    class CustomerViewHolder(val binding: RecyclerWithHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        bindCustomer(holder, position)
    }

    /**
     * The i argument is not read; the row comes from holder.absoluteAdapterPosition. Any exception
     * thrown while binding, such as an index out of range, is logged through
     * AppUtils.logException, and the row keeps whatever was set before the failure.
     */
    fun bindCustomer(holder: CustomerViewHolder, i: Int) {
        try {
            val customer = customers?.get(holder.absoluteAdapterPosition)
            holder.binding.emptyText.text = customer?.customerName

            val packages = customer?.packages

            // A customer with no packages gets only the name. The nested adapter is cleared so the
            // reused view shows no packages from an earlier customer.
            if (customer != null && packages != null && packages.size > 0) {
                val packageAdapter = CartPackageAdapter(context, packages)
                // Nested scrolling is turned off so the inner package list does not scroll on its
                // own inside the outer list.
                holder.binding.recyclerView.isNestedScrollingEnabled = false
                holder.binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                holder.binding.recyclerView.adapter = packageAdapter
            } else {
                holder.binding.recyclerView.adapter = null
            }
            // No divider below the last customer
            if (customers?.size!! - 1 == holder.absoluteAdapterPosition) {
                holder.binding.dividerView.visibility = View.GONE
            } else {
                // Visibility is set on every bind because a recycled view may still be GONE from
                // an earlier last row. For example, with 3 customers only position 2 hides the
                // divider.
                holder.binding.dividerView.visibility = View.VISIBLE
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }

    }

    override fun getItemCount(): Int {
        return customers?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {

        val binding: RecyclerWithHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                parent.context
            ),
            R.layout.report_tat_row,
            parent, false
        )

        return CustomerViewHolder(binding)
    }
}
