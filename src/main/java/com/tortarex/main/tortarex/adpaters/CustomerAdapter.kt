/*
 * Shows customers as checkbox rows and keeps a caller-owned selectedCustomers list in step with
 * the taps, with selectAll and clearSelection as bulk operations. Each change updates both the
 * customer's isMemberSelected flag and its membership in selectedCustomers, then reports through
 * CustomerSelectionListener. When selectedCustomers is null, selection lives only in the flags,
 * and the listener gets the flagged customers instead. Rows also show a gender and age line built
 * from the customer.
 */
package com.tortarex.main.tortarex.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.DietConsultationAddMemberItemBinding
import com.tortarex.main.tortarex.models.CustomerResponse

class CustomerAdapter(
    private val context: Context,
    public val customers: ArrayList<CustomerResponse.Customer>?,
    private val listener: CustomerSelectionListener?,
    private val selectedCustomers: ArrayList<CustomerResponse.Customer>?
) : RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder>() {

    interface CustomerSelectionListener {
        fun onSelectionChanged(selected: ArrayList<CustomerResponse.Customer>?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DietConsultationAddMemberItemBinding.inflate(inflater, parent, false)
        return CustomerViewHolder(binding)
    }

    override fun getItemCount(): Int = customers?.size ?: 0

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        try {
            val customer =
                customers?.get(holder.absoluteAdapterPosition)
            holder.bind(customer)

            // Keep checkbox state in sync with selectedCustomers
            if (selectedCustomers != null && customer != null) {
                // When selectedCustomers exists, the checkbox follows it, not isMemberSelected.
                // Binding a row whose customer is in the list also reports the selection, so the
                // listener can fire once per such row as rows are bound.
                holder.binding.selectCheckBox.isChecked =
                    selectedCustomers.contains(customer)
                if (selectedCustomers.contains(customer)) {
                    listener?.onSelectionChanged(selectedCustomers)
                }
            }

            holder.binding.selectCheckBox.setOnClickListener {
                // A tap updates isMemberSelected and selectedCustomers, then reports
                // selectedCustomers, or a list filtered from customers when there is none.
                customer?.isMemberSelected =
                    holder.binding.selectCheckBox.isChecked
                if (customer != null && selectedCustomers != null) {
                    // Removing first and adding back only if checked keeps each customer in the
                    // list at most once. For example, two taps on an unchecked row leave the list
                    // as it was.
                    selectedCustomers.remove(customer)
                    if (customer.isMemberSelected) selectedCustomers.add(customer)
                }
                listener?.onSelectionChanged(
                    selectedCustomers
                        ?: customers?.filter { it.isMemberSelected } as ArrayList<CustomerResponse.Customer>
                )
            }

            // Any gender value other than m or M shows as Female. For example, gender m and age 34
            // gives Male, 34 yrs.
            val gender = if (customer!!.gender.equals("m", true)) "Male" else "Female"
            holder.binding.nameText.text = gender + ", " + customer.age + " yrs"

        } catch (e: IllegalArgumentException) {
            AppUtils.logException(e)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun selectAll() {
        try {
            customers?.forEach { it.isMemberSelected = true }
            // Clearing before addAll keeps the list free of duplicates. The caller's list object
            // is refilled, not replaced.
            selectedCustomers?.clear()
            selectedCustomers?.addAll(customers ?: emptyList())
            notifyDataSetChanged()
            listener?.onSelectionChanged(selectedCustomers)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun clearSelection() {
        try {
            customers?.forEach { it.isMemberSelected = false }
            selectedCustomers?.clear()
            notifyDataSetChanged()
            listener?.onSelectionChanged(selectedCustomers)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class CustomerViewHolder(
        val binding: DietConsultationAddMemberItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(customer: CustomerResponse.Customer?) {
            binding.setCustomer(customer)
        }
    }


}
