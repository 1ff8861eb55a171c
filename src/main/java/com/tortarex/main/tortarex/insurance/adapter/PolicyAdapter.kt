/*
 * Lists insurance policies, one row per PolicyList, and reports taps on a row's download view to
 * an OnPolicyClickListener. onCreateViewHolder inflates the row, and PolicyViewHolder finds its
 * text views once. bindPolicy formats the item's fields into labelled strings and sets up the
 * click. The listener receives only the policy's id as a string, and binding errors are logged
 * through AppUtils rather than thrown.
 */
package com.tortarex.main.tortarex.insurance.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.insurance.models.PolicyList

import java.util.ArrayList

class PolicyAdapter(
    private val listener: OnPolicyClickListener,
    private val items: ArrayList<PolicyList>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Implemented by whoever creates the adapter; its single callback receives the bound item's id
     * converted with toString.
     */
    interface OnPolicyClickListener {
        fun onPolicyClick(policyId: String)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PolicyViewHolder =
        PolicyViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.insuranse_policy_row, parent, false),
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        bindPolicy(holder as PolicyViewHolder, position)
    }

    fun bindPolicy(
        holder: PolicyViewHolder,
        position: Int,
    ) {
        try {
            // data is captured by the click lambda below, so each tap reports the id of the item
            // that was bound when the listener was set.
            var data = items[holder.adapterPosition]
            holder.enrollNo.text =
                "Enrolment No: ${data.policyId}"
            holder.companyName.text =
                "By ${data.vendorName}"
            holder.bookingId.text =
                "Booking Id: ${data.bookingId}"
            holder.policyName.text = data.policyType
            holder.customerInfo.text =
                data.name
            // The amount only gets a rupee sign in front and no other formatting, so an
            // insuredAmount of 500000 shows as ₹500000.
            holder.policyValue.text =
                "₹${data.insuredAmount}"
            // Start and end are joined by " - ", and a null field prints as "null" through the
            // string template.
            holder.policyValidity.text =
                "${data.policyStart} - ${data.policyEnd}"
            holder.downloadButton.setOnClickListener {
                listener.onPolicyClick(data.id.toString())
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class PolicyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val enrollNo: TextView = itemView.findViewById(R.id.enroll_no)
        val companyName: TextView = itemView.findViewById(R.id.company_name)
        val bookingId: TextView = itemView.findViewById(R.id.booking_id)
        val policyName: TextView = itemView.findViewById(R.id.policy_name)
        val customerInfo: TextView =
            itemView.findViewById(R.id.customer_name_age_gender)
        val policyValue: TextView = itemView.findViewById(R.id.policy_value)
        val policyValidity: TextView =
            itemView.findViewById(R.id.policy_validity)
        /**
         * The download control is typed as a TextView, so the view at download_btn must be a
         * TextView or a subclass of it.
         */
        val downloadButton: TextView = itemView.findViewById(R.id.download_btn)
    }
}
