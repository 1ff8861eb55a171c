/*
 * Shows one card per customer in a cart, each holding a nested vertical list of that customer's
 * packages, built by a fresh SelectedTestAdapter on every bind. The customer list can be swapped
 * with setCustomers, which forces a full rebind. One PackageActionListener is handed down, so
 * customer taps from this adapter and package taps from the nested lists reach the same object.
 * Errors while binding are logged through AppUtils rather than thrown, and the views that were not
 * reached keep whatever they showed before.
 */
package com.tortarex.main.tortarex.myop.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CartOuterItemRowBinding
import com.tortarex.main.tortarex.models.CustomerResponse

class CartCustomerAdapter(
    private var customers: ArrayList<CustomerResponse.Customer>?,
    private val listener: SelectedTestAdapter.PackageActionListener?,
    private val context: Context,
    private val hideFooter: Boolean?
) : RecyclerView.Adapter<CartCustomerAdapter.CustomerViewHolder>() {

    /**
     * Reads the customer at the holder's absolute adapter position, while the member label uses
     * the position argument. The outer catch means a null list or a bad index only logs, and the
     * recycled row keeps its previous content.
     */
    fun bindCustomer(holder: CustomerViewHolder, position: Int) {
        try {
            val customer = customers!![holder.absoluteAdapterPosition]

            try {
                var name = customer.customerName
                if (name.isNotEmpty()) {
                    // Only the first character changes, and only when it is lower case: "abc def"
                    // becomes "Abc def". An empty name is left as it is.
                    name = name[0].let {
                        if (it.isLowerCase())
                            it.titlecase()
                        else
                            it.toString()
                    } + name.substring(1)
                }
                holder.binding.nameText?.text = name
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            holder.binding.ageGenderText?.text = "(" + customer.age + "y/" + customer.gender + ")"
            // Numbering is one-based, so position 0 shows "Member 1".
            holder.binding.memberNumberText?.text = "Member " + (position + 1)

            try {
                holder.binding.apply {
                    testCount?.let {
                        val builder = StringBuilder()
                        // One package gives "1 Test Added" and three give "3 Tests Added". Null
                        // packages throw at the !!, and the old text stays.
                        builder.append(customer.packages?.size)
                        builder.append(if (customer.packages!!.size == 1) " Test Added" else " Tests Added")
                        it.text = builder.toString()
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // A new nested adapter is made on every bind and carries this customer, so its package
            // taps report which customer they belong to.
            val adapter = SelectedTestAdapter(customer.packages, listener, context, customer)
            holder.binding.packagesRecycler?.apply {
                layoutManager = LinearLayoutManager(this@CartCustomerAdapter.context, LinearLayoutManager.VERTICAL, false)
                isNestedScrollingEnabled = true
                this.adapter = adapter
            }

            // A null or false hideFooter shows rootView, and only true hides it.
            if (hideFooter == true) {
                holder.binding.rootView?.visibility = View.GONE
            } else {
                holder.binding.rootView?.visibility = View.VISIBLE
            }

            holder.binding.rootView?.setOnClickListener {
                listener?.onCustomerSelected(customer)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return try {
            // A null list throws here and is reported as zero rows.
            customers!!.size
        } catch (e: Exception) {
            AppUtils.logException(e)
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        return CustomerViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.cart_outer_item_row, parent, false)
        )
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * on the next bind.
     */
    fun setCustomers(customerList: ArrayList<CustomerResponse.Customer>?) {
        customers = customerList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        bindCustomer(holder, position)
    }

    inner class CustomerViewHolder(val binding: CartOuterItemRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
