/*
 * Binds coupon rows in a RecyclerView. Each bind fills in the code, a title line and an expiry
 * line, then sets up the action button and an underlined T&C link. The button passes the coupon
 * code to the CouponListener. The link builds a summary sentence and opens a terms dialog.
 * applyMode and sourceType are fixed at construction: the first picks the button text and the
 * second picks the summary wording.
 */
package com.tortarex.main.tortarex.corporateRegistration.adapter

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.corporateRegistration.model.CouponModel
import com.tortarex.main.tortarex.utils.AppUtils as UtilsAppUtils

class CouponAdapter(
    private val ctx: Context,
    private val mList: ArrayList<CouponModel.CouponList>,
    private val listener: CouponListener,
    private val applyMode: Boolean,
    private val sourceType: String?
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {

    private val copiedLabel = "Copied"

    /**
     * Receives the code of the tapped coupon, and is called before any clipboard copy.
     */
    interface CouponListener {
        fun onCouponSelected(couponCode: String)
    }

    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCouponName: TextView = itemView.findViewById<TextView>(R.id.coupon_name)
        val tvCouponTermsLabel: TextView = itemView.findViewById<TextView>(R.id.tc)
        val tvCouponTerms: TextView = itemView.findViewById<TextView>(R.id.coupon_text)
        val tvCouponCode: TextView = itemView.findViewById<TextView>(R.id.coupon_ex_date)
        val btnApply: TextView = itemView.findViewById<TextView>(R.id.copybtn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.availble_coupon_row, parent, false)
        return CouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        try {
            // Reads the item through absoluteAdapterPosition rather than the position argument.
            // Any exception while binding, such as an out-of-range index, is logged and leaves the
            // row partly filled.
            val data = mList[holder.absoluteAdapterPosition]
            val deal = data.co_value
            val minAmount = data.co_min_booking
            val validDate = data.co_to_date

            // A non-empty display title takes priority. Otherwise the text is built from co_value,
            // so "10%" gives "Get 10% Discount".
            if (data.coupon_display_title != null && !TextUtils.isEmpty(data.coupon_display_title)) {
                holder.tvCouponTerms.text = data.coupon_display_title
            } else {
                holder.tvCouponTerms.text = "Get " + deal + " Discount"
            }
            holder.tvCouponName.text = data.coupon_code
            holder.tvCouponCode.text = "Expires on $validDate"

            // Hides the button when promo_type contains "medicine" in any case. Rows are recycled,
            // so the else branch must restore visibility for other coupons.
            if (!TextUtils.isEmpty(data.promo_type) && data.promo_type!!.contains("medicine", ignoreCase = true)) {
                holder.btnApply.visibility = View.GONE
            } else {
                holder.btnApply.visibility = View.VISIBLE
            }

            if (applyMode) {
                holder.btnApply.text = ctx.getString(R.string.txt_apply)
            } else {
                holder.btnApply.text = "Copy Code"
            }

            // Holds this bind's data and holder, so a tap acts on the coupon shown when the row
            // was last bound.
            holder.btnApply.setOnClickListener { view ->
                onCopyClicked(data, holder, view)
            }

            // The underline spans the whole label, from index 0 to its length of 5.
            val content = SpannableString("T&C>>")
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            holder.tvCouponTermsLabel.text = content
            holder.tvCouponTermsLabel.setOnClickListener { view ->
                onTermsClicked(data, minAmount, deal, view)
            }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    private fun onCopyClicked(data: CouponModel.CouponList, holder: CouponViewHolder, view: View) {
        try {
            AppUtils.trackScreenEvent(
                ctx,
                "coupon code applied from the bottom screen of \"Available Coupons\"",
                "apply_coupon_code_available_coupons",
                "Checkout"
            )
            // coupon_code!! throws on null. The exception is then logged, and neither the listener
            // call nor the copy runs.
            listener.onCouponSelected(data.coupon_code!!)
            // Copies only when the button's current text equals the copy_to_clipboard string
            // resource.
            if (holder.btnApply.text == ctx.getString(R.string.copy_to_clipboard)) {
                AppUtils.copyToClipboard(ctx, "coupon", data.coupon_code)
            }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }

    private fun onTermsClicked(data: CouponModel.CouponList, minAmount: Int?, deal: String?, view: View) {
        val tcTv: String
        // Wording priority: a sourceType containing "doctor" gives fixed text, then the display
        // title, then co_value. For example, deal "15%" and minAmount 500 give "Get upto 15% off
        // on your next booking above Rs. 500.".
        if (sourceType != null && sourceType.isNotEmpty() && sourceType.contains("doctor", ignoreCase = true)) {
            tcTv = "Get upto 20% off on your consultation"
        } else if (data.coupon_display_title != null && !TextUtils.isEmpty(data.coupon_display_title)) {
            tcTv = data.coupon_display_title + " on your next booking above Rs. " + minAmount + "."
        } else {
            tcTv = "Get upto " + deal + " off on your next booking above Rs. " + minAmount + "."
        }
        // If terms is null or empty, the tap does nothing.
        if (data.terms != null && !data.terms.isEmpty()) {
            UtilsAppUtils.showTermsDialog(ctx, tcTv, "Terms & Conditions", data.terms, false)
        }
    }
}
