/*
 * Shows suggestion icons in a RecyclerView, loading each suggestion's icon URL with Glide and
 * passing taps on the image to an optional listener. The adapter keeps a reference to the list it
 * was given rather than a copy, so clearItems empties the caller's list as well. Each binding step
 * is wrapped in try/catch, and failures are logged through AppUtils.logException instead of being
 * thrown.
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
import com.tortarex.main.tortarex.databinding.ImageBinding
import com.tortarex.main.tortarex.personalised.models.PersonalisedHealthStatsResponse

class SuggestionAdapter(
    private val context: Context?,
    private var items: ArrayList<PersonalisedHealthStatsResponse.Suggestions>?,
    private val listener: SuggestionClickListener?
) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    /**
     * The binding is asserted non-null to get its root view, so building a holder with a null
     * binding throws; getBinding hands the binding to onBindViewHolder.
     */
    class SuggestionViewHolder(private val binding: ImageBinding?) : RecyclerView.ViewHolder(binding!!.root) {
        fun getBinding(): ImageBinding? {
            return binding
        }
    }

    /**
     * Exceptions thrown by the listener are logged here, so they do not propagate out of the click
     * handler.
     */
    private fun onSuggestionClicked(item: PersonalisedHealthStatsResponse.Suggestions?, v: View) {
        try {
            listener?.onSuggestionClick(item)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    interface SuggestionClickListener {
        fun onSuggestionClick(suggestion: PersonalisedHealthStatsResponse.Suggestions?)
    }

    /**
     * This empties the same list instance that was passed to the constructor, then redraws every
     * row.
     */
    fun clearItems() {
        try {
            items?.clear()
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * Inflates personalised_suggestion_row without attaching it, because RecyclerView attaches
     * rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding: ImageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.personalised_suggestion_row,
            parent,
            false
        )
        return SuggestionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        try {
            // If absoluteAdapterPosition is -1 or out of range, get throws and the outer catch
            // logs the error, so the row stays unbound.
            val suggestion = items?.get(holder.absoluteAdapterPosition)
            suggestion?.let {
                try {
                    holder.getBinding()?.image?.let { imageView ->
                        if (!it.icon.isNullOrEmpty()) {
                            context?.let { ctx ->
                                Glide.with(ctx).load(it.icon).into(imageView)
                            }
                        }
                    }
                    // The listener is set again on every bind, so a recycled view reports the item
                    // it currently shows.
                    holder.getBinding()?.image?.setOnClickListener { v ->
                        onSuggestionClicked(it, v)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
