/*
 * Shows one row for each payment record of a booking. Each bind first hands the record to the
 * data-bound layout, then sets three text views directly: the gateway label, the received amount
 * with the rupee icon string in front, and an optional transaction id line. A null list is
 * reported as zero rows.
 */
package com.tortarex.main.tortarex.ui.adapter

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
import com.tortarex.main.tortarex.databinding.BookingPaymentDetailsBinding
import com.tortarex.main.tortarex.models.BookingDetailReponse.PaymentBoookingDetails

class PaymentDetailAdapter(
    private val mContext: Context,
    private var data: ArrayList<*>?
) : RecyclerView.Adapter<PaymentDetailAdapter.PaymentDetailViewHolder>() {
    /**
     * The gateway_type match ignores case, so "PAYTM_GATEWAY" also shows "Paytm". Any other
     * non-null value is shown as it is, and when gateway_type is null no branch sets the text.
     */
    private fun bindPaymentRow(holder: PaymentDetailViewHolder, position: Int) {
        try
        {
            val details=data!![holder.absoluteAdapterPosition] as PaymentBoookingDetails
            holder.bindDetails(details)

            if (details.gateway_type!=null && details.gateway_type.equals("paytm_gateway",true))
            {
                holder.binding.amountText.text="Paytm"
            }
            else if (details.gateway_type!=null && details.gateway_type.equals("tortarex_wallet",true))
            {
                holder.binding.amountText.text="Tortarex Wallet"
            }
            else if (details.gateway_type!=null && details.gateway_type.equals("payu_gateway",true))
            {
                holder.binding.amountText.text="Payu"
            }
            else if (details.gateway_type!=null && details.gateway_type.equals("phonepe_gateway",true))
            {
                holder.binding.amountText.text="Phonepe"
            }
            else if (details.gateway_type!=null && details.gateway_type.equals("invoice",true))
            {
                holder.binding.amountText.text="Invoice"
            }
            else if (details.gateway_type!=null)
            {
                holder.binding.amountText.text=details.gateway_type
            }

            // The amount line is written only for a non-empty value; for example "500" becomes the
            // ruppee_icon string followed by 500.
            if (details.received_amount!=null && !TextUtils.isEmpty(details.received_amount))
            {
                holder.binding.dateText.text=mContext.getString(R.string.ruppee_icon)+details.received_amount
            }

            // A null or empty id hides the line with GONE, so it takes no space; otherwise the
            // line shows "Transaction Id: " followed by the id.
            if (details.transaction_id!=null && !TextUtils.isEmpty(details.transaction_id))
            {
                holder.binding.statusText.text="Transaction Id: "+details.transaction_id
                holder.binding.statusText.visibility=View.VISIBLE
            }
            else
            {
                holder.binding.statusText.visibility=View.GONE

            }
        }
        catch (e:Exception)
        {
            AppUtils.logException(e)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentDetailViewHolder {
        // The generic binding from inflate is cast to BookingPaymentDetailsBinding, the type that
        // the view holder needs.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.payment_detail_row, parent, false)
        return PaymentDetailViewHolder(binding as BookingPaymentDetailsBinding)
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so bindPaymentRow is never asked to dereference it.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: PaymentDetailViewHolder, position: Int) {
        bindPaymentRow(holder, position)
    }

    class PaymentDetailViewHolder(val binding: BookingPaymentDetailsBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs the bindings at once, so the explicit text and visibility changes in bindPaymentRow
         * are not overwritten by a later binding pass.
         */
        fun bindDetails(details: PaymentBoookingDetails?) {
            binding.paymentDetails=details
            binding.executePendingBindings()
        }
    }
}
