/*
 * Shows a list of coupons as RecyclerView rows, each inflated from coupon_row_new through data
 * binding. bindCoupon fills each row's title, code and expiry and hides the apply button for
 * medicine promos. It also wires three taps: apply and copy go to the caller's
 * CouponActionListener, and the terms link opens a dialog through CommonUtils. Exceptions thrown
 * while binding or inside click handlers are logged through AppUtils.logException and are not
 * rethrown.
 */
package com.tortarex.main.tortarex.checkout.adapters

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.corporateRegistration.model.CouponModel
import com.tortarex.main.tortarex.databinding.CouponBindingBase
import com.tortarex.main.tortarex.utils.CommonUtils

class CouponAdapter(
    private val context: Context,
    private val coupons: ArrayList<CouponModel.CouponList>?,
    private val listener: CouponActionListener,
    private val offersEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val copiedLabel = "Copied"

    interface CouponActionListener {
        fun applyCoupon(code: String)

        fun copyCode(code: String)
    }

    class CouponViewHolder(val binding: CouponBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<CouponBindingBase>(
                LayoutInflater.from(parent.context),
                R.layout.coupon_row_new,
                parent,
                false,
            )
        return CouponViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        bindCoupon(holder as CouponViewHolder, position)
    }

    override fun getItemCount(): Int = coupons!!.size

    fun bindCoupon(
        holder: CouponViewHolder,
        position: Int,
    ) {
        try {
            // The coupon is looked up by the holder's absolute adapter position, not by the
            // position argument passed in.
            val coupon = coupons!![holder.absoluteAdapterPosition]
            val coValue = coupon.co_value
            val minBooking = coupon.co_min_booking
            val toDate = coupon.co_to_date

            // set binding
            holder.binding.apply {
                // set title
                val title = coupon.coupon_display_title
                // A blank or null display title falls back to a generated one; a co_value that
                // prints as 50 gives "Get 50 Discount".
                if (title != null && !TextUtils.isEmpty(title)) {
                    titleText.text = title
                } else {
                    titleText.text = "Get $coValue Discount"
                }

                // set code
                codeText.text = coupon.coupon_code

                // set expiry
                expiryText.text = "Expires on $toDate"

                // hide the apply button for medicine promos
                val promoType = coupon.promo_type
                // The match ignores case, so "Medicine" also hides the button. Visibility is set
                // in both branches because a recycled row keeps whatever state the previous coupon
                // left on it.
                if (!TextUtils.isEmpty(promoType) && promoType.equals("medicine", ignoreCase = true)) {
                    applyButton.visibility = View.GONE
                } else {
                    applyButton.visibility = View.VISIBLE
                }

                // Order on tap: track the event, hand the code to the listener, then copy to the
                // clipboard only when the button's label equals the copy_to_clipboard string. A
                // null coupon_code throws at the listener call, so nothing after it runs and the
                // exception is logged.
                applyButton.setOnClickListener {
                    try {
                        AppUtils.trackScreenEvent(context, "coupon code applied from the bottom screen of \"Available Coupons\"", "apply_coupon_code_available_coupons", "Checkout")
                        listener.applyCoupon(coupon.coupon_code!!)

                        if (applyButton.text == context.getString(R.string.copy_to_clipboard)) {
                            AppUtils.copyToClipboard(context, "coupon", coupon.coupon_code)
                        }
                    } catch (e: Exception){
                        AppUtils.logException(e)
                    }
                }

                // copy coupon code
                copyCodeButton.setOnClickListener {
                    try {
                        listener.copyCode(coupon.coupon_code!!)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // setup underlined tc span
                val tcLabel = "Terms and conditions >>"
                val tcSpan = SpannableString(tcLabel)
                // The underline spans the whole label, from 0 to its full length, with no span
                // flags.
                tcSpan.setSpan(UnderlineSpan(), 0, tcSpan.length, 0)
                termsText.text = tcSpan

                // set tc listener
                termsText.setOnClickListener {
                    // Uses the title captured when the row was bound. With title "Flat 10% off"
                    // and minimum 500, the dialog reads "Flat 10% off on your next booking above
                    // Rs. 500."
                    var dialogTitle = if (title != null && !TextUtils.isEmpty(title)) {
                        "$title on your next booking above Rs. $minBooking."
                    } else {
                        "Get upto $coValue off on your next booking above Rs. $minBooking."
                    }
                    val terms = coupon.terms
                    // With null or empty terms the tap does nothing.
                    if (terms != null && terms.isNotEmpty()) {
                        CommonUtils.showTermsDialog(context, dialogTitle, "Terms & Conditions",  terms, false)
                    }
                }
            }
        } catch (ex: Exception) {
            // A failure partway through leaves the row partly bound and only logged.
            AppUtils.logException(ex)
        }
    }
}
