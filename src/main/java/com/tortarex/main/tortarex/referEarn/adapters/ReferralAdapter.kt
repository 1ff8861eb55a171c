/*
 * Shows referral reward coupons in a RecyclerView, one card row per RefferalList entry. bindCoupon
 * reads each entry's isExpired and scratchStatus flags ("0" or "1") to choose which card sections
 * show and which background is used. It also wires a click on the card to handleCouponClick. That
 * method applies the same four-way split, either passing the entry to the listener's
 * onRedeemClicked or sending a message through onShowMessage. setItems swaps the whole list and
 * redraws all rows.
 */
package com.tortarex.main.tortarex.referEarn.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DetailsBinding
import com.tortarex.main.tortarex.referEarn.models.ReferListResponse.RefferalList

/**
 * The list is kept by reference. The listener may be null; then clicks do nothing, but the cards
 * still render.
 */
class ReferralAdapter(
    private val context: Context,
    private var items: ArrayList<RefferalList>,
    private val listener: CouponActionListener?
) : RecyclerView.Adapter<ReferralAdapter.CouponViewHolder>() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * A null list is ignored and the old rows stay. Otherwise the given list replaces the current
     * one as is, and notifyDataSetChanged redraws every row because no per-item difference is
     * computed.
     */
    fun setItems(newItems: ArrayList<RefferalList>?) {
        if (newItems != null) {
            try {
                items = newItems
                notifyDataSetChanged()
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        }
    }

    // Interface for coupon actions
    interface CouponActionListener {
        fun onRedeemClicked(contact: RefferalList)
        fun onShowMessage(message: String?)
    }

    /**
     * Flags are compared by their string form, so a numeric 0 and the text "0" both match. Any
     * other value, including null (which becomes "null"), falls through every branch and the click
     * has no effect. Not expired and not scratched goes to onRedeemClicked. The other three
     * combinations only produce a message, and both expired cases share one text.
     */
    private fun handleCouponClick(contact: RefferalList, adapter: ReferralAdapter, view: View?) {
        try {
            if(contact.isExpired.toString().equals("0", ignoreCase = true) &&
                contact.scratchStatus.toString().equals("0", ignoreCase = true)
            ) {
                // Valid and not scratched
                adapter.listener?.onRedeemClicked(contact)
            } else if(
                contact.isExpired.toString().equals("0", ignoreCase = true)&&
                contact.scratchStatus.toString().equals("1", ignoreCase = true)

            ) {
                // Already scratched - show message
                adapter.listener?.onShowMessage("The coupon has already been redeemed.")
            } else if(
                contact.isExpired.toString().equals("1", ignoreCase = true) &&
                contact.scratchStatus.toString().equals("1", ignoreCase = true)

            ) {
                // Expired - show message
                adapter.listener?.onShowMessage("The coupon has expired and is no longer valid.")
            } else if(
                contact.isExpired.toString().equals("1", ignoreCase = true) &&
                contact.scratchStatus.toString().equals("0", ignoreCase = true)

            ) {
                // Expired - show message
                adapter.listener?.onShowMessage("The coupon has expired and is no longer valid.")
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The binding is forced non-null when the holder is built, so passing null throws at
     * construction.
     */
    inner class CouponViewHolder(private val binding: DetailsBinding?) : RecyclerView.ViewHolder(binding!!.root) {
        fun getBinding(): DetailsBinding? = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val binding = DataBindingUtil.inflate<DetailsBinding>(
            LayoutInflater.from(parent.context), R.layout.coupon_card_row, parent, false
        )
        return CouponViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        bindCoupon(holder, position)
    }

    override fun getItemCount(): Int = items.size



    /**
     * Rebuilds the whole card for one row on every bind, because RecyclerView reuses holders and
     * each branch resets the visibility of the sections it controls.
     */
    fun bindCoupon(holder: CouponViewHolder, position: Int) {
        val b = holder.getBinding()
        val contact = items[position]
        b?.statusText?.text= contact.giftEarned.toString()+" Wallet Cash"
        //here 1 shows that it is already scratched and 0 shows that it is not scratched
        val fDate= if(contact.expiredAt!=null){
            // Converts from the yyyy-MM-dd HH:mm:ss pattern to dd MMM yyyy. The result is kept in
            // fDate so the first branch below can reuse it in the footer.
            val date: String = AppUtils.reformatDateWithPattern(contact.expiredAt, "yyyy-MM-dd HH:mm:ss","dd MMM yyyy")
            b?.expiryText?.text= "Expiry $date"
            date
        }else{
            // With no expiry, fDate is empty, which later keeps the top and footer sections hidden
            // for a redeemable coupon.
            b?.topLayout?.visibility= View.GONE
            ""
        }
        //now Checking whether the date of offer is expired or not
        if(contact.isExpired.toString().equals("0", ignoreCase = true) &&
            contact.scratchStatus.toString().equals("0", ignoreCase = true)
        ) {
            //Not Expired and Not scratched
            b?.detailsLayout?.background= ContextCompat.getDrawable(context, R.drawable.coupon_background_gradient)
            b?.detailsLayout?.visibility=View.VISIBLE
            // Both sections show only when an expiry date exists, so a coupon without expiredAt
            // shows no "Valid till" footer.
            b?.topLayout?.visibility= if(fDate.isNotEmpty()) View.VISIBLE else View.GONE
            b?.footerLayout?.visibility= if(fDate.isNotEmpty()) View.VISIBLE else View.GONE
            b?.footerText?.text= "Valid till $fDate"
            b?.infoLayout?.visibility=View.GONE
        } else if(contact.isExpired.toString().equals("0", ignoreCase = true) &&
            contact.scratchStatus.toString().equals("1", ignoreCase = true)
            ) {
            //Not Expired and Scratched
            b?.detailsLayout?.visibility= View.GONE
            b?.topLayout?.visibility=View.GONE
            b?.footerLayout?.visibility=View.GONE
            b?.infoLayout?.visibility=View.GONE
        } else if(contact.isExpired.toString().equals("1", ignoreCase = true) &&
            contact.scratchStatus.toString().equals("1", ignoreCase = true)) {
            //Expired and scratched
            b?.detailsLayout?.background= ContextCompat.getDrawable(context, R.drawable.coupon_background_transparent)
            b?.detailsLayout?.visibility=View.VISIBLE
            b?.topLayout?.visibility=View.GONE
            b?.footerLayout?.visibility=View.GONE
            b?.infoLayout?.visibility=View.VISIBLE
            b?.infoLayout?.setBackgroundColor(Color.parseColor("#00000000"))
        } else if(contact.isExpired.toString().equals("1", ignoreCase = true) &&
            contact.scratchStatus.toString().equals("0", ignoreCase = true)) {
            //Expired and not scratched
            b?.detailsLayout?.background= ContextCompat.getDrawable(context, R.drawable.coupon_background_d1)
            b?.detailsLayout?.visibility=View.VISIBLE
            b?.topLayout?.visibility=View.GONE
            b?.infoLayout?.visibility=View.VISIBLE
            b?.infoLayout?.setBackgroundColor(Color.parseColor("#CCFFFFFF"))
            b?.footerLayout?.visibility=View.GONE
        }
        // The listener captures this row's entry. Each rebind replaces it, so a reused holder
        // never reports the previous item.
        b?.frameContainer?.setOnClickListener{
            handleCouponClick(contact, this, it)
        }

    }
}
