/*
 * Binds vital readings into grid rows: the name goes on the left, the value at the bottom, the
 * unit on the right in parentheses, and a Glide-loaded icon appears beside them. Taps on a whole
 * row go to an optional listener. The item list is kept by reference, so clearItems clears the
 * caller's list too. Each field is set inside its own try block, so one failing setter does not
 * stop the other fields or the click handler from binding.
 */
package com.tortarex.main.tortarex.personalised.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ImageTextGridBinding
import com.tortarex.main.tortarex.personalised.models.PersonalisedHealthStatsResponse

class VitalAdapter(
    private val context: Context?,
    private var items: ArrayList<PersonalisedHealthStatsResponse.VitalDetails>?,
    private val listener: VitalClickListener?
) : RecyclerView.Adapter<VitalAdapter.VitalViewHolder>() {

    /**
     * The binding is asserted non-null to get its root view, so a null binding throws during
     * construction.
     */
    class VitalViewHolder(private val binding: ImageTextGridBinding?) : RecyclerView.ViewHolder(binding!!.root) {
        fun getBinding(): ImageTextGridBinding? {
            return binding
        }
    }

    /**
     * Exceptions from the listener are logged rather than propagated into click handling.
     */
    private fun onVitalClicked(item: PersonalisedHealthStatsResponse.VitalDetails?, v: View) {
        try {
            listener?.onVitalClick(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    interface VitalClickListener {
        fun onVitalClick(vital: PersonalisedHealthStatsResponse.VitalDetails?)
    }

    /**
     * Empties the list instance given to the constructor and redraws all rows.
     */
    fun clearItems() {
        try {
            items?.clear()
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Inflates personalised_vital_row unattached, leaving RecyclerView to attach it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VitalViewHolder {
        val binding: ImageTextGridBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.personalised_vital_row,
            parent,
            false
        )
        return VitalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VitalViewHolder, position: Int) {
        try {
            // A null list returns early without binding anything, and an out-of-range index throws
            // into the outer catch.
            val vital = items?.get(holder.absoluteAdapterPosition) ?: return

            try {
                try {
                    // Null fields leave the existing text as it is.
                    vital.vitalName?.let {
                        holder.getBinding()?.leftText?.text = it
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    vital.value?.let {
                        holder.getBinding()?.bottomText?.text = it
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    vital.unit?.let {
                        // For example, a unit of "bpm" is shown as "(bpm)".
                        holder.getBinding()?.rightText?.text = "($it)"
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    // The lambda captures this bind's vital, so a tap reports the item currently
                    // shown in the row.
                    holder.getBinding()?.rootLayout?.setOnClickListener { v ->
                        onVitalClicked(vital, v)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // The icon loads only when the image view exists, the icon is non-empty and a
                // context was supplied.
                holder.getBinding()?.leftIcon?.let { imageView ->
                    if (!vital.icon.isNullOrEmpty()) {
                        context?.let { ctx ->
                            Glide.with(ctx).load(vital.icon).into(imageView)
                        }
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
