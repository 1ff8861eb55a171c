/*
 * Shows payment options as radio rows, each with an icon and optional HTML offer text, and keeps
 * one selected index across all rows. Binding checks the row at selectedIndex and reports that
 * option to the listener. Checking another radio reports the new option, redraws the old row so
 * its radio clears, and moves the index. Each step has its own try block, so a failure is logged
 * and the rest of the bind still runs.
 */
package com.tortarex.main.tortarex.hearclear.adapter

import android.content.Context
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.RadioOptionBinding
import com.tortarex.main.tortarex.models.ConfigResponceModel

class PaymentOptionAdapter(
    private val context: Context?,
    private var items: List<ConfigResponceModel.PaymentOptions>?,
    private val listener: OnPaymentOptionSelectedListener?
) : RecyclerView.Adapter<PaymentOptionAdapter.PaymentOptionViewHolder>() {

    /**
     * Selection starts at the first option flagged as default. If none is flagged, indexOfFirst
     * gives -1 and no radio is checked. A null list leaves no selection.
     */
    private var selectedIndex: Int? = items?.indexOfFirst { it.isDefaultStatus }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder {
        val binding = DataBindingUtil.inflate<RadioOptionBinding>(
            LayoutInflater.from(parent.context),
            R.layout.hear_clear_payment_option_row,
            parent,
            false
        )
        return PaymentOptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        try {
            // Reads the item by the holder's absolute position. An index past the end of the list
            // throws, and the outer catch logs it.
            val option = items?.get(holder.absoluteAdapterPosition)
            if (option != null) {
                holder.binding?.optionRadio?.text = option.display_name

                // A row's check state is only set while an index exists. With -1 every row is set
                // unchecked, because no position matches. With a null index the radio keeps
                // whatever state the reused view had.
                selectedIndex?.let {
                    try {
                        holder.binding?.optionRadio?.isChecked = position == selectedIndex
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // The selected row reports its option on every bind. The listener hears the
                // default when the list first shows and again whenever that row is rebound, for
                // example after scrolling back to it.
                if (position == selectedIndex) listener?.onOptionSelected(option)

                try {
                    if (context != null)
                        holder.binding?.iconImage?.let {
                            try {
                                Glide.with(context)
                                    .load(Uri.parse(option.image))
                                    .into(it)
                            } catch (e: Exception) {
                                AppUtils.logException(e)
                            }
                        }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // Checking a row reports its option. If the row differs from the stored index, the
                // old row is asked to rebind and the index moves. Example: selection 0, tap row 2.
                // Row 0 rebinds after the index is already 2, so it draws unchecked.
                holder.binding?.optionRadio?.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        try {
                            listener?.onOptionSelected(option)
                            if (selectedIndex != holder.absoluteAdapterPosition) {
                                selectedIndex?.let { notifyItemChanged(it) }
                                selectedIndex = holder.absoluteAdapterPosition
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                }

                try {
                    // The offer is rendered as HTML, and LinkMovementMethod makes its links
                    // tappable. Rows without an offer hide the label, so a reused row does not
                    // keep an earlier offer.
                    if (!option.offers.isNullOrEmpty()) {
                        holder.binding?.labelText?.text = AppUtils.fromHtml(option.offers)
                        holder.binding?.labelText?.visibility = View.VISIBLE
                        holder.binding?.labelText?.movementMethod = LinkMovementMethod.getInstance()
                        holder.binding?.labelText?.linksClickable = true
                    } else {
                        holder.binding?.labelText?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The binding is asserted non-null when the holder is created.
     */
    class PaymentOptionViewHolder(val binding: RadioOptionBinding?) :
        RecyclerView.ViewHolder(binding!!.root)

    interface OnPaymentOptionSelectedListener {
        fun onOptionSelected(option: ConfigResponceModel.PaymentOptions)
    }
}
