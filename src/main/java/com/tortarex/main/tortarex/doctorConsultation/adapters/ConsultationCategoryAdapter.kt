/*
 * Shows consultation speciality cards in a RecyclerView and passes taps on a card to an optional
 * hint listener. onCreateViewHolder inflates a data-bound card. onBindViewHolder hands it to
 * bindCategory, which binds the row's CardData and then sets the title style, image width and card
 * margins from maxColumns. The card's click handler passes the same CardData to onCardClick, which
 * calls the listener if there is one. updateData replaces the backing list and redraws every row,
 * and a null list shows no rows.
 */
package com.tortarex.main.tortarex.doctorConsultation.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ConsultationSpecialityCardBinding
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationSpecialityResponse
import com.tortarex.main.tortarex.doctorConsultation.ui.DoctorConsultationHomeFragment

/**
 * items may be null. maxColumns defaults to 3, and only the value 4 selects the compact card. When
 * listener is null, taps do nothing.
 */
class ConsultationCategoryAdapter(
    private val context: Context,
    private var items: ArrayList<ConsultationSpecialityResponse.CardData>?,
    private val maxColumns: Int? = 3,
    private val listener: DoctorConsultationHomeFragment.OnHintListener? = null
) : RecyclerView.Adapter<ConsultationCategoryAdapter.CategoryViewHolder>() {

    class CategoryViewHolder(val binding: ConsultationSpecialityCardBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        /**
         * executePendingBindings applies the new CardData at once instead of on the next frame, so
         * the styling that bindCategory sets afterwards acts on views that already hold this row's
         * data.
         */
        fun bind(data: ConsultationSpecialityResponse.CardData?) {
            binding.setCardData(data)
            binding.executePendingBindings()
        }
    }

    private fun bindCategory(holder: CategoryViewHolder, position: Int) {

        // All steps share one try, so an exception part way through is logged by
        // AppUtils.logException and not rethrown, and the row keeps whatever was applied before
        // it.
        try {
            // The row is read by absoluteAdapterPosition. A null list gives an item count of 0, so
            // no bind happens then, but the safe call still types data as nullable.
            val data = items?.get(holder.absoluteAdapterPosition)
            holder.bind(data)

            // A new WRAP_CONTENT params object is built on every bind and set on the card below,
            // so margins from an earlier bind of a recycled holder do not carry over.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Four columns get the compact card: TextStyle9, a 45dp image and a 12dp margin on
            // every side. Any other value, including the default 3 or null, takes the else branch.
            if (maxColumns == 4) {
                // Below API 23 (M) only the setTextAppearance overload that takes a Context
                // exists, so that one is used there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    holder.binding.title.setTextAppearance(context, R.style.TextStyle9)
                else
                    holder.binding.title.setTextAppearance(R.style.TextStyle9)

                holder.binding.image.layoutParams.width = AppUtils.dpToPixels(context, 45f)

                AppUtils.dpToPixels(context, 12f).also {
                    params.setMargins(it, it, it, it)
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                    holder.binding.title.setTextAppearance(context, R.style.TextStyle11Semi)
                else
                    holder.binding.title.setTextAppearance(R.style.TextStyle11Semi)
                // Only a 23dp top margin is set here, and the left, right and bottom margins stay
                // 0.
                params.setMargins(0, AppUtils.dpToPixels(context, 23f), 0, 0)
            }

            holder.binding.card.layoutParams = params

            holder.binding.card.setOnClickListener { view -> onCardClick(data, view) }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        val binding = DataBindingUtil.inflate<ConsultationSpecialityCardBinding>(
            LayoutInflater.from(parent.context),
            R.layout.consultation_cat_item_row,
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }

    fun updateData(data: ArrayList<ConsultationSpecialityResponse.CardData>) {
        try {
            // The given list itself is kept, not a copy. notifyDataSetChanged rebinds every
            // visible row.
            items = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The listener receives the CardData captured when the row was bound. An exception thrown by
     * the listener is logged here and not passed on.
     */
    private fun onCardClick(data: ConsultationSpecialityResponse.CardData?, view: View) {
        try {
            listener?.onCardSelected(data)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindCategory(holder, position)
    }

}
