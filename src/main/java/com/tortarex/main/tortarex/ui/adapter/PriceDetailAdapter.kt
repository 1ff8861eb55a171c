/*
 * Lists PriceDetail rows as a label and an amount prefixed with the ruppee_icon string.
 * discountMode switches every row to a negative amount in green; otherwise the text is black. Rows
 * carrying a note show an icon, and tapping the icon or the label opens a dialog with that note
 * through DialogUtils. The mode and list are fixed at construction, and bindItem reads both for
 * each bound row.
 */
package com.tortarex.main.tortarex.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.RelativeTextImageBinding
import com.tortarex.main.tortarex.models.BookingDetailReponse.PriceDetail
import com.tortarex.main.tortarex.utils.DialogUtils

class PriceDetailAdapter(private val context: Context, private var priceDetails: ArrayList<PriceDetail>?, private var discountMode: Boolean?) :
    RecyclerView.Adapter<PriceDetailAdapter.PriceDetailViewHolder>() {

    class PriceDetailViewHolder(val binding: RelativeTextImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceDetailViewHolder {

        val binding = DataBindingUtil.inflate<RelativeTextImageBinding>(
            LayoutInflater.from(parent.context), R.layout.booking_detail_row, parent, false
        )

        return PriceDetailViewHolder(binding)

    }

    override fun getItemCount(): Int {
        return priceDetails?.size ?: 0
    }


    /**
     * onNoteClicked serves label taps and onInfoClicked icon taps; both pass item.note to the same
     * dialog call, and a failure to show it is logged.
     */
    private fun onNoteClicked(item: PriceDetail, v: View) {
        try {
            DialogUtils.showCustomDialog(context, "", item.note, true, "OK", "", null)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun onInfoClicked(item: PriceDetail, v: View) {
        try {
            DialogUtils.showCustomDialog(context, "", item.note, true, "OK", "", null)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    override fun onBindViewHolder(holder: PriceDetailViewHolder, position: Int) {
        bindItem(holder, position)
    }


    private fun bindItem(holder: PriceDetailViewHolder, position: Int) {
        try {
            // A null list or a null entry leaves the row as it was; a position outside the list
            // throws inside get and is logged.
            val item = priceDetails?.get(holder.absoluteAdapterPosition)

            if (item != null) {

                holder.binding.firstText.text = item.label

                // A null discountMode counts as off. Example: value 250 with discountMode true
                // gives a minus sign, the ruppee_icon string, a space and 250, in
                // dark_green_new_ui; false or null drops the minus and uses black.
                if (discountMode == true) {
                    holder.binding.secondText.text = String.format(
                        "-%s %s", context.getString(R.string.ruppee_icon), item.value.toString()
                    )

                    // Colours are set in both branches because recycled rows would otherwise keep
                    // the previous row's colours.
                    holder.binding.secondText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.dark_green_new_ui
                        )
                    )
                    holder.binding.firstText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.dark_green_new_ui
                        )
                    )
                } else {
                    holder.binding.secondText.text = String.format(
                        "%s %s", context.getString(R.string.ruppee_icon), item.value.toString()
                    )

                    holder.binding.secondText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.black
                        )

                    )

                    holder.binding.firstText.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.black
                        )
                    )
                }

                // With no note the icon is hidden and the label's click listener removed, so a
                // recycled row no longer opens an earlier row's note.
                if (!item.note.isNullOrEmpty()) {
                    holder.binding.iconImage.visibility = View.VISIBLE

                    holder.binding.firstText.setOnClickListener {
                        onNoteClicked(item, it)
                    }

                    holder.binding.iconImage.setOnClickListener {
                        onInfoClicked(item, it)
                    }
                } else {
                    holder.binding.iconImage.visibility = View.GONE
                    holder.binding.firstText.setOnClickListener(null)
                }

            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

}
