/*
 * Shows notification categories as labelled cards and keeps one of them highlighted. Each card's
 * stroke is colorPrimary when its category isSelected and white otherwise. A tap clears isSelected
 * on the category at selectedPosition, sets it on the tapped one, rebinds both rows, and reports
 * the tapped category's name to CategoryClickListener.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CardLabelBinding
import com.tortarex.main.tortarex.home.models.NotificationCategory

class NotificationCategoryAdapter(
        private val context: Context, private val categories: ArrayList<NotificationCategory>?,
        private val interaction: CategoryClickListener
) :
        RecyclerView.Adapter<NotificationCategoryAdapter.CategoryViewHolder>() {

    /**
     * This is the index whose flag a tap clears. It starts at 0 and moves to each tapped position.
     */
    private var selectedPosition = 0

    /**
     * The binding's type allows null, but the constructor forces it with !! to get the root view.
     */
    inner class CategoryViewHolder(val binding: CardLabelBinding?) : RecyclerView.ViewHolder(binding?.root!!)

    interface CategoryClickListener {

        fun onCategoryChanged(name: String?)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {

        bindCategory(holder, position)
    }

    fun bindCategory(holder: CategoryViewHolder, i: Int) {

        try {

            // This lookup uses the bind index i, while the click handler later uses the holder's
            // absolute position.
            val category = categories?.get(i)

            holder.binding?.text?.text = AppUtils.capitalizeFirst(category?.name)

            if (category?.isSelected == true) {

                holder.binding?.card?.strokeColor = ContextCompat.getColor(context, R.color.colorPrimary)
            } else {

                holder.binding?.card?.strokeColor = ContextCompat.getColor(context, R.color.white)
            }

            holder.binding?.card?.setOnClickListener {

                try {

                    // Tapping the already selected card skips the flag changes but still rebinds
                    // the card and reports the name. For example, with 0 selected and 2 tapped,
                    // category 0 is cleared, 2 is set, rows 0 and 2 are rebound, and
                    // selectedPosition becomes 2.
                    if (selectedPosition != holder.absoluteAdapterPosition) {

                        categories?.get(selectedPosition)?.isSelected = false

                        category?.isSelected = true
                    }

                    // The old row is notified before selectedPosition moves, so the card that lost
                    // the selection redraws with a white stroke.
                    notifyItemChanged(selectedPosition)

                    selectedPosition = holder.absoluteAdapterPosition

                    notifyItemChanged(holder.absoluteAdapterPosition)

                    // category is the object captured at bind time, so the reported name belongs
                    // to the row as it was last bound.
                    interaction.onCategoryChanged(category?.name)
                } catch (ex: Exception) {

                    AppUtils.logException(ex)
                }
            }
        } catch (ex: Exception) {

            AppUtils.logException(ex)
        }

    }

    override fun getItemCount(): Int {

        return categories?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {

        val binding: CardLabelBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.notification_category_item, parent, false)

        return CategoryViewHolder(binding)
    }
}
