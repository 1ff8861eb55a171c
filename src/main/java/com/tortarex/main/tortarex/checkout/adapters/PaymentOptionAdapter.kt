/*
 * Shows payment options as a single-choice radio list, with one row inflated from
 * payment_option_row per option. selectedPosition starts at the first option flagged
 * isDefaultStatus, and updatePaymentOptions recomputes it whenever the list is replaced. Each bind
 * checks only the selected row's radio and reports that row's option to the listener. Tapping
 * another radio reports its option, schedules a rebind of the previously selected row so that row
 * unchecks, then records the new index. Offer HTML appears under an option only when offers exist
 * and offersEnabled is true.
 */
package com.tortarex.main.tortarex.checkout.adapters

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
import com.tortarex.main.tortarex.databinding.IconLabelRadioItemBinding
import com.tortarex.main.tortarex.models.ConfigResponceModel

class PaymentOptionAdapter(
    private val context: Context,
    private var paymentOptions: ArrayList<ConfigResponceModel.PaymentOptions>?,
    private val listener: PaymentOptionListener?,
    private val offersEnabled: Boolean?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null when the list is null. It is -1 when no option is a default, so then no row matches and
     * none starts checked.
     */
    private var selectedPosition: Int?
    private val copiedLabel = "Copied"

    interface PaymentOptionListener {
        fun selectOption(def: ConfigResponceModel.PaymentOptions)
    }

    class PaymentViewHolder(val binding: IconLabelRadioItemBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        selectedPosition = paymentOptions
            ?.indexOfFirst { it.isDefaultStatus }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<IconLabelRadioItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.payment_option_row,
                parent,
                false,
            )
        return PaymentViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        bindPaymentOption(holder as PaymentViewHolder, position)
    }

    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int = paymentOptions?.size ?: 0

    fun updatePaymentOptions(options: ArrayList<ConfigResponceModel.PaymentOptions>?) {
        try {
            paymentOptions = options
            selectedPosition = paymentOptions
                ?.indexOfFirst { it.isDefaultStatus }
            // Rebinds every row so the checked radio follows the new list's default.
            notifyDataSetChanged()
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    fun bindPaymentOption(
        holder: PaymentViewHolder,
        position: Int,
    ) {
        try {
            // Any exception here, such as an index outside the list, is caught by the outer catch
            // and logged, and the row is left unbound.
            val option = paymentOptions?.get(holder.absoluteAdapterPosition)
            if (option == null)
                return;

            holder.binding.let { itemBinding ->

                itemBinding.apply {
                    optionRadio.text = option.display_name
                    // isChecked is written on every bind, so a recycled radio does not keep the
                    // previous row's checked state.
                    if (selectedPosition != null) {
                        try {
                            optionRadio.isChecked = (position == selectedPosition)
                        } catch (ex: Exception) {
                            AppUtils.logException(ex)
                        }
                    }
                    // The listener hears the selected option each time its row binds, not only on
                    // taps. If the default is at index 2, every bind of row 2 calls selectOption.
                    if (position == selectedPosition) {
                        listener?.selectOption(option)
                    }

                    try {
                        Glide.with(context).load(Uri.parse(option.image)).into(iconImage)
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }

                    try {
                        // Reacts only to a radio becoming checked. Unchecking the old row happens
                        // by rebinding it, not in this callback.
                        optionRadio.setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                try {
                                    listener?.selectOption(option)

                                    // change selectedPosition
                                    if (selectedPosition != holder.absoluteAdapterPosition) {

                                        // deselect existing selectedPosition item
                                        if (selectedPosition != null) {
                                            // notifyItemChanged only schedules a rebind. By the
                                            // time the old row rebinds, selectedPosition already
                                            // holds the new index, so its radio comes out
                                            // unchecked. For example, with row 0 selected, tapping
                                            // row 3 reports option 3, rebinds row 0 and sets
                                            // selectedPosition to 3.
                                            selectedPosition?.let { notifyItemChanged(it) }
                                        }

                                        // assign new selectedPosition
                                        selectedPosition = holder.absoluteAdapterPosition
                                    }
                                } catch (ex: Exception) {
                                    AppUtils.logException(ex)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }

                    // set payment offers if available
                    try {
                        // An offersEnabled of null counts as off. The HTML is parsed by
                        // AppUtils.fromHtml, and LinkMovementMethod makes its links respond to
                        // taps. Visibility is set in both branches for recycled rows.
                        if (option.offers?.isNotEmpty() == true && offersEnabled == true) {
                            offersText.text = AppUtils.fromHtml(option.offers)
                            offersText.visibility = View.VISIBLE
                            offersText.movementMethod = LinkMovementMethod.getInstance()
                            offersText.setLinksClickable(true)
                        } else {
                            offersText.visibility = View.GONE
                        }
                    } catch (ex: Exception) {
                        AppUtils.logException(ex)
                    }
                }
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
