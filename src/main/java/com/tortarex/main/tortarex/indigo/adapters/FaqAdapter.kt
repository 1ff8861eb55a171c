/*
 * Shows a list of FAQs as an accordion in which at most one answer is open, tracked by
 * expandedPosition. onBindViewHolder derives each row's state from that field, showing or hiding
 * the answer, rotating the arrow and recoloring the question. A tap runs onFaqClick, which updates
 * expandedPosition and notifies the old and new rows so they rebind with the new state.
 */
package com.tortarex.main.tortarex.indigo.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.indigo.models.IndigoResponse

class FaqAdapter(
    private val context: Context?,
    private val faqList: ArrayList<IndigoResponse.Faq?>
) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    /**
     * Adapter position of the one open item; -1 means every item is collapsed.
     */
    private var expandedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        return FaqViewHolder(view)
    }

    override fun getItemCount(): Int = faqList.size

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        try {
            val faq = faqList[position]
            try {
                // A null entry or empty question writes blank text so a recycled view never keeps
                // a previous item's question.
                if (!faq?.question.isNullOrEmpty()) {
                    holder.questionView.text = faq?.question
                } else {
                    holder.questionView.text = ""
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
            try {
                if (!faq?.answer.isNullOrEmpty()) {
                    holder.answerView.text = faq?.answer
                } else {
                    holder.answerView.text = ""
                }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            val isExpanded = position == expandedPosition
            holder.answerView.visibility = if (isExpanded) View.VISIBLE else View.GONE

            // Animates on every bind: 180 degrees when open, 0 when closed, over 200 ms.
            try {
                holder.arrowView.animate()
                    .rotation(if (isExpanded) 180f else 0f)
                    .setDuration(200)
                    .start()
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }

            if (isExpanded) {
                // With a null context the !! throws; the catch logs it and the text keeps the
                // color the recycled view already had.
                try {
                    holder.questionView.setTextColor(
                        ContextCompat.getColor(context!!, R.color.colorPrimary)
                    )
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            } else {
                try {
                    holder.questionView.setTextColor(
                        ContextCompat.getColor(context!!, R.color.primary_txt_color)
                    )
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

            try {
                // position and isExpanded are captured at bind time; every rebind replaces the
                // listener with fresh values.
                holder.cardView.setOnClickListener { onFaqClick(position, isExpanded, it) }
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Example: item 2 open, tap item 5, so row 2 is notified and closes, expandedPosition becomes
     * 5 and row 5 rebinds open; tapping 5 again sets -1 and rebinds it closed.
     */
    private fun onFaqClick(position: Int, isExpanded: Boolean, view: View) {
        try {
            val previousPosition = expandedPosition
            if (previousPosition >= 0 && previousPosition != position) {
                notifyItemChanged(previousPosition)
            }
            expandedPosition = if (isExpanded) -1 else position
            notifyItemChanged(position)
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * Looks up the four row views once per holder so binds don't search the view tree again.
     */
    inner class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionView: TextView = itemView.findViewById(R.id.tvQuestion)
        val answerView: TextView = itemView.findViewById(R.id.tvAnswer)
        val cardView: MaterialCardView = itemView.findViewById(R.id.cardFaq)
        val arrowView: ImageView = itemView.findViewById(R.id.ivArrow)
    }
}
