/*
 * Builds payment-summary rows for insurance benefits, each with a styled title and two optional
 * labels. Every title is the item's topTitle followed by a worth phrase, and spans make the
 * topTitle part bold and give it the ins_color color. Items whose type is pa_insurance have extra
 * rules: an unavailed one with a value of zero or less shows a not-applicable phrase, and it can
 * show its insuranceText. Items of other types always hide that text and show the avail label only
 * when availed.
 */
package com.tortarex.main.tortarex.insurance.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitList
import com.tortarex.main.tortarex.insurance.ui.InsuranceBenefitsFragment

class InsurancePaymentAdapter(
    private val context: Context,
    private val items: ArrayList<InsuranceBenefitList>,
    private val status: Int,
    benefitsCallback: InsuranceBenefitsFragment.BenefitsCallback?
) :
    RecyclerView.Adapter<InsurancePaymentAdapter.PaymentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemLayout = R.layout.insuranse_benifit_payment_row
        val itemView = inflater.inflate(itemLayout, parent, false)
        return PaymentViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        try {
            val item = items.get(holder.absoluteAdapterPosition)
            // ignoreCase is true, so PA_INSURANCE also takes this branch; a null type goes to the
            // else branch.
            if ("pa_insurance".equals(item.type, true)) {
                // Default phrase, for example value 500 gives " worth of ₹500"; the code below may
                // replace it.
                var worthText = " worth of ₹" + item.value
                // An availed item shows the avail label and never the insurance text, whatever its
                // value.
                if (item.availed) {
                    holder.getAvailTextView().visibility = View.VISIBLE
                    holder.getSelectedTextView().visibility = View.GONE
                } else {
                    holder.getAvailTextView().visibility = View.GONE
                    // value is forced non-null here, so a null value throws and the row is only
                    // logged. A value of 0 or less, for example 0, switches to the not-applicable
                    // phrase.
                    if (item.value!! <= 0) {
                        worthText = " free cover not applicable"
                    }
                    // TextUtils.isEmpty treats null and "" alike, so both hide the label.
                    if (!TextUtils.isEmpty(item.insuranceText)) {
                        holder.getSelectedTextView().visibility = View.VISIBLE
                        holder.getSelectedTextView().text = item.insuranceText
                    } else {
                        holder.getSelectedTextView().visibility = View.GONE
                    }
                }
                // Example: topTitle "Cover" with value 500 gives "Cover worth of ₹500", and both
                // spans cover indices 0 until 5, which is just "Cover". A null topTitle makes the
                // !! in the span calls throw, so the title is left unset.
                val currenttext = item.topTitle + worthText
                val spnText: Spannable = SpannableString(currenttext)
                // SPAN_EXCLUSIVE_INCLUSIVE would also cover text inserted at the span's end. The
                // string is not edited afterward, so only the range from 0 to the end of topTitle
                // matters.
                spnText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.ins_color)
                    ),
                    0, item.topTitle!!.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spnText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, item.topTitle!!.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.getTitleView().text = spnText
            } else {
                // In this branch value is only joined into the string and never checked, so zero
                // keeps the worth phrase and null becomes the text "null".
                val currenttext = item.topTitle + " worth of ₹" + item.value
                val spnText: Spannable = SpannableString(currenttext)
                spnText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.ins_color)
                    ),
                    0, item.topTitle!!.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                spnText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, item.topTitle!!.length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                holder.getTitleView().text = spnText
                // In this branch the insurance text is hidden and the avail label follows availed.
                holder.getSelectedTextView().visibility = View.GONE
                if (item.availed) {
                    holder.getAvailTextView().visibility = View.VISIBLE
                } else {
                    holder.getAvailTextView().visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    /**
     * Looks up the three views once per row; the getters return them to onBindViewHolder.
     */
    class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private var availTextView: TextView = itemView.findViewById(R.id.avail_txt)
        private var selectedTextView: TextView = itemView.findViewById(R.id.selected_txt)

        fun getSelectedTextView(): TextView {
            return selectedTextView
        }

        fun getAvailTextView(): TextView {
            return availTextView
        }

        fun getTitleView(): TextView {
            return titleView
        }
    }

}
