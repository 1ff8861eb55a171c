/*
 * Shows a list of term strings as numbered rows, one TextView each. Each bind puts the row's
 * one-based position in front of the text and renders the result as HTML, so markup inside a term
 * is formatted rather than shown as raw tags.
 */
package com.tortarex.main.tortarex.corporateRegistration.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R

class TermsAdapter(private val ctx: Context, private val mList: ArrayList<String>) :
    RecyclerView.Adapter<TermsAdapter.TermsViewHolder>() {

    class TermsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTerms: TextView = itemView.findViewById<TextView>(R.id.terms_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.terms_row, parent, false)
        return TermsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: TermsViewHolder, position: Int) {
        try {
            val termsText = mList[holder.absoluteAdapterPosition]
            // Empty entries leave the row blank.
            if (!TextUtils.isEmpty(termsText)) {
                // The number comes from the position, not from the count of non-empty entries. So
                // ["A", "", "B"] shows "1. A", a blank row, then "3. B".
                val index = position + 1
                val formattedText = "$index. $termsText"
                // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24. Older
                // devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tvTerms.text = Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    //noinspection deprecation
                    holder.tvTerms.text = Html.fromHtml(formattedText)
                }
            } else {
                // Clearing is needed because a recycled holder may still show text from an earlier
                // row.
                holder.tvTerms.text = ""
            }
        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }
    }
}
