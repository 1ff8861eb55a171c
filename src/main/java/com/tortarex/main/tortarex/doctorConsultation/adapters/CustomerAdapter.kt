/*
 * Lists customers as checkable rows and reports the selection to a listener. A row's checkbox
 * starts checked when the customer is in the preselected list or already has isMemberSelected set.
 * A tap writes the checkbox state back onto that customer and reports every customer whose flag is
 * set. Each row also gets a label built from the gender code and age.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.DietConsultationAddMemberItemBinding
import com.tortarex.main.tortarex.models.CustomerResponse

class CustomerAdapter(
    private val context: Context,
    private val customers: ArrayList<CustomerResponse.Customer?>?,
    private val listener: CustomerSelectionListener?,
    private val selectedCustomers: ArrayList<CustomerResponse.Customer?>?
) : RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder>() {

    /**
     * The listener receives either the preselected list, during binding, or the flag-filtered
     * list, after a tap.
     */
    interface CustomerSelectionListener {
        fun onSelectionChanged(selectedCustomers: ArrayList<CustomerResponse.Customer?>?)
    }

    class CustomerViewHolder(private val binding: DietConsultationAddMemberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(customer: CustomerResponse.Customer?) {
            binding.setCustomer(customer)
        }

        fun getBinding(): DietConsultationAddMemberItemBinding {
            return binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
        val binding = DietConsultationAddMemberItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return CustomerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        try {
            // Reads by absoluteAdapterPosition; a null list gives a null customer, which throws at
            // the gender check below and is logged.
            val customer = customers?.get(holder.absoluteAdapterPosition)
            holder.bind(customer)
            if (selectedCustomers != null && customer != null) {
                // A customer counts as checked if either source marks them: the preselected list
                // or the customer's own flag.
                holder.getBinding().selectCheckBox.isChecked =
                    selectedCustomers.contains(customer) || customer.isMemberSelected
                // Binding a preselected customer reports the whole preselected list. The listener
                // can therefore fire again each time such a row is bound or rebound.
                if (selectedCustomers.contains(customer)) listener?.onSelectionChanged(
                    selectedCustomers
                )
            }
            // store the checkbox state on the member, then report every selected member
            holder.getBinding().selectCheckBox.setOnClickListener { v ->
                customer?.isMemberSelected = holder.getBinding().selectCheckBox.isChecked
                // Only customers whose isMemberSelected flag is set are reported, not the
                // preselected list. For example, if three rows exist and the second and third are
                // checked, the listener gets a two-item list.
                listener?.onSelectionChanged(
                    customers?.filter { it!!.isMemberSelected } as ArrayList<CustomerResponse.Customer?>
                )
            }
            // Any gender value other than "m" or "M" is labelled Female.
            val gender: String? = if (customer!!.getGender().equals("m", ignoreCase = true)) {
                "Male"
            } else {
                "Female"
            }
            // For example, gender "m" and age 34 produce "Male, 34 yrs".
            holder.getBinding().nameText.text = "$gender, " + customer.getAge() + " yrs"
        } catch (e: IllegalArgumentException) {
            AppUtils.logException(e)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return customers?.size ?: 0
    }
}
