/*
 * Binds Customer records to selectable rows, checking the row whose customerId matches
 * selectedCustomerId and reporting taps to an OnCustomerSelectedListener. onBindViewHolder
 * resolves the row's Customer and hands it, the listener and the selected id to
 * CustomerViewHolder.bind. bind fills the checkbox, the click handler and three text views, each
 * in its own try block, so one failing field does not stop the others.
 */
package com.tortarex.main.tortarex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.databinding.SelectMemberRowBinding
import com.tortarex.main.tortarex.models.CustomerResponse.Customer

class CustomerAdapter(private val context: Context?, private var customers: ArrayList<Customer>?, private val selectedCustomerId: String?, private var listener: OnCustomerSelectedListener?) :
    RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder>() {

    /**
     * binding must be non-null: otherwise the !! on its root throws while the holder is being
     * built.
     */
    class CustomerViewHolder(private val binding: SelectMemberRowBinding?) :
        RecyclerView.ViewHolder(binding?.root!!) {

        fun bind(item: Customer?, listener: OnCustomerSelectedListener?, selectedCustomerId: String?) {

            try {

                // Set in both branches because rows are recycled and would otherwise keep the
                // previous customer's check state. selectedCustomerId is fixed for the adapter's
                // life, so a tap does not move the check here.
                if (item?.customerId.equals(selectedCustomerId)) {
                    binding?.selectCheckBox?.isChecked = true
                } else {
                    binding?.selectCheckBox?.isChecked = false
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // The listener and item are captured at each bind, so a tap reports the customer
                // bound last to this row; with no listener the tap does nothing.
                binding?.rowCard?.setOnClickListener {
                    if (listener != null) {
                        try {
                            listener.onCustomerSelected(item)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                binding?.relationText?.text = item?.customerName
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                binding?.subtitleText?.text = item?.relation
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // Gender is compared ignoring case; a null or other value clears nameText.
                // Example: "m" with age "32" gives "Male , 32 yrs".
                if ("M".equals(item?.gender, ignoreCase = true)) {
                    val mSubTitle = StringBuilder()

                    try {
                        mSubTitle.append("Male")
                        // The age is added only when non-empty, so a missing age gives just Male.
                        if (!item?.age.isNullOrEmpty()) {
                            mSubTitle.append(" , ").append(item?.age).append(" yrs")
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    binding?.nameText?.text = mSubTitle.toString()

                } else if ("F".equals(item?.gender, ignoreCase = true)) {

                    val fSubTitle = StringBuilder()

                    try {
                        fSubTitle.append("Female")
                        if (!item?.age.isNullOrEmpty()) {
                            fSubTitle.append(" , ").append(item?.age).append(" yrs")
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                    binding?.nameText?.text = fSubTitle.toString()
                } else {
                    binding?.nameText?.text = ""
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {

        val binding = SelectMemberRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return CustomerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so no bind is requested.
        return customers?.size ?: 0
    }

    override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
        bindItem(holder, position)
    }


    private fun bindItem(holder: CustomerViewHolder, position: Int) {
        try {
            // absoluteAdapterPosition is read instead of position; if it is
            // RecyclerView.NO_POSITION or past the list end, get throws and the exception is
            // logged, leaving the row's old content.
            holder.bind(customers?.get(holder.absoluteAdapterPosition), listener, selectedCustomerId)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Receives the tapped row's Customer, which is null when the list holds a null entry.
     */
    interface OnCustomerSelectedListener {
        fun onCustomerSelected(customer: Customer?)
    }

}
