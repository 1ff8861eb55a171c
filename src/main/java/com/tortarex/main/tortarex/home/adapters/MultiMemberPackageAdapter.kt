/*
 * Lists multi-member package slabs as selectable price cards and lets the user pick one. Each row
 * shows the member count, the slab's tortarexPrice struck through, and its discountPrice. The
 * radio and the card colours follow the slab's isSelected flag. Tapping a card clears isSelected
 * on every slab, sets it on the tapped one, reports that slab and its position to
 * SlabSelectListener, and dismisses popupWindow when one was given. The adapter calls no notify
 * method itself, so a new selection appears only when the rows are bound again.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.StrikeTextPriceBinding
import com.tortarex.main.tortarex.home.models.MultiMemberResponse

/**
 * The slab objects are shared with the caller. The click handler writes isSelected on them
 * directly, so the caller's list sees the new selection.
 */
class MultiMemberPackageAdapter(
        private val context: Context,
        private val slabs: List<MultiMemberResponse.MultiCouponPackageSlab>?,
        private val listener: SlabSelectListener?,
        private val popupWindow: PopupWindow?,
        private val maxSelectable : Int?
) : RecyclerView.Adapter<MultiMemberPackageAdapter.MultiMemberViewHolder>() {

    /**
     * Called after isSelected has moved to the tapped slab and before the popup is dismissed. It
     * receives that slab and its adapter position.
     */
    interface SlabSelectListener {

        fun onSlabSelected(slab: MultiMemberResponse.MultiCouponPackageSlab?, position: Int?)
    }

    inner class MultiMemberViewHolder(val binding: StrikeTextPriceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: MultiMemberViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * The i argument is not read; the slab is looked up by the holder's absolute adapter position.
     * Any exception during binding is logged, not thrown.
     */
    fun bindItem(holdr: MultiMemberViewHolder, i: Int) {
        try {
            val slab = slabs?.get(holdr.absoluteAdapterPosition)

            // For example, customerCount 1 gives "1 Member" and 3 gives "3 Members". A null slab
            // gives "null Members", because the template prints null and null == 1 is false.
            holdr.binding.titleText.text =
                    "${slab?.customerCount} ${if (slab?.customerCount == 1) "Member" else "Members"}"

            // The struck-through view shows tortarexPrice, while the plain originalPrice view
            // shows the slab's discountPrice.
            holdr.binding.discountPrice.text = String.format(context.resources.getString(R.string.rupees_sign_with_amount), slab?.tortarexPrice)

            holdr.binding.originalPrice.text = String.format(context.resources.getString(R.string.rupees_sign_with_amount), slab?.discountPrice)

            // The strike and its colour are set on every bind, so a reused row always draws the
            // line over tortarexPrice.
            holdr.binding.discountPrice.addStrike = true
            holdr.binding.discountPrice.strikeColor = ContextCompat.getColor(context, R.color.dull_red_color)

            // Both branches set the radio, background, stroke colour and stroke width, so a
            // recycled card never keeps the previous slab's look. Unselected cards use a white
            // stroke against a white background, so no border shows.
            if (slab?.isSelected == true) {

                holdr.binding.priceRadio.isChecked = true

                holdr.binding.cardLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.dull_blue_color))

                holdr.binding.cardLayout.strokeColor = ContextCompat.getColor(context, R.color.colorAccent)
                holdr.binding.cardLayout.strokeWidth = 1
            } else {

                holdr.binding.priceRadio.isChecked = false

                holdr.binding.cardLayout.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))

                holdr.binding.cardLayout.strokeColor = ContextCompat.getColor(context, R.color.white)
                holdr.binding.cardLayout.strokeWidth = 1
            }

            // The listener is replaced on every bind. It reads the position again at click time,
            // so it acts on the slab the holder shows when tapped.
            holdr.binding.cardLayout.setOnClickListener {

                try {

                    // Only the tapped slab stays selected
                    slabs?.let {

                        for (s in it) {

                            s.isSelected = false
                        }
                    }

                    // For example, with three slabs and the second one tapped, all three are
                    // cleared first and then index 1 is set, leaving exactly one selected.
                    slabs?.get(holdr.absoluteAdapterPosition)?.isSelected = true

                    listener?.onSlabSelected(slabs?.get(holdr.absoluteAdapterPosition), holdr.absoluteAdapterPosition)

                    // Dismissal comes after the listener call, so the listener runs while the
                    // popup is still showing.
                    popupWindow?.dismiss()
                } catch (ex: Exception) {

                    AppUtils.logException(ex)
                }
            }

        } catch (ex: Exception) {

            AppUtils.logException(ex)
        }

    }

    override fun getItemCount(): Int {

        return slabs?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiMemberViewHolder {

        val binding: StrikeTextPriceBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.multi_member_package_row, parent, false
        )

        return MultiMemberViewHolder(binding)
    }
}
