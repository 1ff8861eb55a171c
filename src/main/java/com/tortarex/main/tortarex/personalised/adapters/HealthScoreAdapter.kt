/*
 * Shows health score parameters in a RecyclerView, with a name, a value with its unit, and an icon
 * that Glide loads into each row. The adapter keeps the full list and a visible copy, and both
 * getItemCount and binding read only the visible copy. That copy holds at most four items until
 * toggleExpanded flips the flag, rebuilds it and redraws every row. Failures while building the
 * list or binding a row are logged rather than thrown.
 */
package com.tortarex.main.tortarex.personalised.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ItemNameValueBinding
import com.tortarex.main.tortarex.personalised.models.PersonalisedScoreResponse.ParameterDetails

class HealthScoreAdapter(
    private val context: Context?,
    private var items: ArrayList<ParameterDetails>?
) : RecyclerView.Adapter<HealthScoreAdapter.HealthScoreViewHolder>() {

    private var expanded = false
    /**
     * Holds the same list object that was passed in, or an empty list for null. The items property
     * is not read again after this.
     */
    private val fullList: ArrayList<ParameterDetails> = items ?: ArrayList()
    private val visibleList: ArrayList<ParameterDetails> = ArrayList()

    init {
        updateVisibleList()
    }


    // Shows only the first four items while collapsed.
    private fun updateVisibleList() {
        try {
            visibleList.clear()
            // Example: with six items collapsed, rows 0 to 3 show. With four or fewer items, all
            // of them show either way, so toggling changes nothing on screen.
            if (expanded || fullList.size <= 4) {
                visibleList.addAll(fullList)
            } else {
                visibleList.addAll(fullList.take(4))
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    fun isExpanded(): Boolean = expanded


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HealthScoreViewHolder {

        val binding: ItemNameValueBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.personalised_health_score_imprv_row,
            parent,
            false
        )
        return HealthScoreViewHolder(binding)
    }

    override fun getItemCount(): Int = visibleList.size

    override fun onBindViewHolder(
        holder: HealthScoreViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }


    fun toggleExpanded() {
        try {
            expanded = !expanded
            updateVisibleList()
            // A whole-list refresh is used because the row count itself changes, for example from
            // 4 to 6.
            notifyDataSetChanged()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }


    private fun bindItem(holder: HealthScoreViewHolder, position: Int) {
        try {
            // Uses the holder's absolute position rather than the position argument. An index
            // outside visibleList is caught by the outer handler and logged.
            val item = visibleList[holder.absoluteAdapterPosition]

            try {
                if (!item.parameterName.isNullOrEmpty()) {
                    holder.binding?.nameText?.text = item.parameterName
                } else {
                    holder.binding?.nameText?.text = ""
                }
                // Joins value and unit with one space. A null value or unit prints as the text
                // null, as Kotlin string templates do.
                holder.binding?.valueText?.text = "${item.value} ${item.unit}"

                try {
                    val iconImage: ImageView? = holder.binding?.iconImage
                    if (!item.icon.isNullOrEmpty()) {
                        if (context != null && iconImage != null) {
                            Glide.with(context)
                                .load(item.icon)
                                .into(iconImage)
                        }
                    } else if (context != null && iconImage != null) {
                        // The icon is cleared because rows are recycled: without this, a reused
                        // view would keep the previous item's icon.
                        Glide.with(context).clear(iconImage)
                        iconImage.setImageDrawable(null)
                    }

            } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }catch (ex: Exception) {
                AppUtils.logException(ex)
            }

        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    class HealthScoreViewHolder(val binding: ItemNameValueBinding?) : RecyclerView.ViewHolder(binding!!.root)
}
