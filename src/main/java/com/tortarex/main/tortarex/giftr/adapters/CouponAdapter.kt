/*
 * Lists wallet vouchers in a RecyclerView, showing each entry's VoucherNumber and Value and
 * reporting a tap on its confirm button to an OnCouponClickListener. The adapter works on a
 * mutable list shared with the caller. removeItem deletes an entry from that list and notifies the
 * RecyclerView, so the remaining rows shift and rebind. Binding and clicks both look up the row's
 * current adapter position, so positions given to the listener match the list after removals.
 */
package com.tortarex.main.tortarex.giftr.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.GiftrCouponRowBinding
import com.tortarex.main.tortarex.giftr.model.GiftrLoadWalletResponse
import com.tortarex.main.tortarex.AppUtils

import java.util.ArrayList

class CouponAdapter(
    private val context: Context,
    private var items: ArrayList<GiftrLoadWalletResponse.Data>?,
    private var listener: OnCouponClickListener?
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    interface OnCouponClickListener {
        /**
         * position is the holder's adapter position at the moment of the click, and both arguments
         * are nullable.
         */
        fun onCouponSelected(coupon: GiftrLoadWalletResponse.Data?, position: Int?)

    }

    fun removeItem(position: Int) {
        // Negative or out-of-range positions are ignored, so a stale position passed back from the
        // listener does nothing.
        if (position < 0) return
        try {
            if (position >= (items?.size ?: 0)) return
            items?.removeAt(position)
            notifyItemRemoved(position)
            // Rows from position onward are marked changed so they rebind with their shifted
            // indices.
            notifyItemRangeChanged(position, items?.size ?: 0)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    class CouponViewHolder(val binding: GiftrCouponRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = DataBindingUtil.inflate<GiftrCouponRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.giftr_coupon_row,
            parent,
            false
        )
        return CouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        bindCoupon(holder, position)
    }

    fun bindCoupon(holder: CouponViewHolder, position: Int) {

        try {

            // The item is looked up by the holder's absoluteAdapterPosition; an index outside the
            // list throws and is logged by the outer catch, and the row keeps its old contents.
            val data = items?.get(holder.absoluteAdapterPosition)
            if (data != null) {
                try {
                    // Empty fields clear the text, so a recycled row does not keep what it
                    // showed before.
                    if (!data.VoucherNumber.isNullOrEmpty()) {

                        holder?.binding?.messageText?.text = data?.VoucherNumber
                    } else {
                        holder?.binding?.messageText?.text = ""
                    }

                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    if (!data.Value.isNullOrEmpty()) {

                        holder?.binding?.titleText?.text = data.Value
                    } else {
                        holder?.binding?.titleText?.text = ""
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    // The click closure captures this data item, and the next rebind of the row
                    // replaces it.
                    holder?.binding?.confirmButton?.setOnClickListener {
                        handleCouponClick(data, holder, it)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }


        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun handleCouponClick(data: GiftrLoadWalletResponse.Data?, holder: CouponViewHolder, view:View) {


        try {
            // With a null listener the tap does nothing.
            listener?.onCouponSelected(data, holder?.absoluteAdapterPosition)

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
