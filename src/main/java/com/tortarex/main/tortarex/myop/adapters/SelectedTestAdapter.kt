/*
 * Lists one customer's cart packages, showing each package's name, its price, and a struck market
 * price when the two prices differ. CartCustomerAdapter creates one of these per customer card and
 * passes in that customer and the shared listener, so a tap on a package's icon reports both the
 * package and the customer. PackageActionListener also declares onCustomerSelected, which the
 * outer adapter calls for whole-card taps. Each binding step after the package lookup has its own
 * try block, so a failure in one step, such as an unparsable price, is logged without stopping the
 * others.
 */
package com.tortarex.main.tortarex.myop.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ProductCardBinding
import com.tortarex.main.tortarex.models.CartResponse
import com.tortarex.main.tortarex.models.CustomerResponse

class SelectedTestAdapter(
    private var packages: ArrayList<CartResponse.CartPackage>?,
    private val listener: PackageActionListener?,
    private val context: Context,
    private val customer: CustomerResponse.Customer?
) : RecyclerView.Adapter<SelectedTestAdapter.SelectedTestViewHolder>() {

    interface PackageActionListener {
        fun onPackageSelected(cartPackage: CartResponse.CartPackage?, customerResponse: CustomerResponse.Customer?)
        fun onCustomerSelected(customer: CustomerResponse.Customer?)
    }


    /**
     * Looks up the package by the holder's absolute position. A null list or a stale index is
     * caught by the outer block, and the recycled row keeps its old content.
     */
    fun bindPackage(holder: SelectedTestViewHolder, position: Int) {
        try {
            val cartPackage = packages!![holder.absoluteAdapterPosition]
            holder.binding.priceText?.text = cartPackage.packageName

            // Replaced by the package click listener set below
            holder.binding.iconImage?.setOnClickListener {
                if (packages != null) {
                    holder.absoluteAdapterPosition
                }
            }

            try {
                // Hides the divider under the last row only. With three packages, the row at
                // position 2 shows none.
                if (packages!!.size - 1 == holder.absoluteAdapterPosition) {
                    holder.binding.dividerView?.visibility = View.GONE
                } else {
                    holder.binding.dividerView?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                // A view holds only one click listener, so this one replaces the listener set
                // above. It captures this row's package and the adapter's customer.
                holder.binding.iconImage?.setOnClickListener {
                    try {
                        listener?.onPackageSelected(cartPackage, customer)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            try {
                val discountPrice = cartPackage.discount_price

                // Both prices must parse as plain integers. A value such as "499.00" or null
                // throws, and the catch below clears the price views while the name still
                // shows.
                val tortarexPrice = Integer.parseInt(cartPackage.getTortarexPrice())
                val marketPrice = Integer.parseInt(cartPackage.getMarketPrice())
                // Each price is formatted into rupees_sign_with_amount, and that result is then
                // formatted into two_variable_concat with an empty second part.
                val tortarexPriceText = java.lang.String.format(
                    context.resources.getString(R.string.two_variable_concat),
                    java.lang.String.format(context.resources.getString(R.string.rupees_sign_with_amount), "" + tortarexPrice),
                    ""
                )
                val discountPriceText = java.lang.String.format(
                    context.resources.getString(R.string.two_variable_concat),
                    java.lang.String.format(context.resources.getString(R.string.rupees_sign_with_amount), "" + discountPrice),
                    ""
                )
                val marketPriceText = java.lang.String.format(
                    context.resources.getString(R.string.two_variable_concat),
                    java.lang.String.format(context.resources.getString(R.string.rupees_sign_with_amount), "" + marketPrice),
                    ""
                )
                holder.binding.subtitleText?.text = tortarexPriceText
                holder.binding.strikePriceText?.text = marketPriceText

                // Equal prices, such as 499 and 499, hide the struck market price. A price of 499
                // against 699 shows 699 struck through.
                if (tortarexPrice == marketPrice) {
                    holder.binding.strikePriceText?.visibility = View.GONE
                } else {
                    holder.binding.strikePriceText?.visibility = View.VISIBLE
                }

                holder.binding.strikePriceText?.setStrikeColor(ContextCompat.getColor(context, R.color.ap_gray))
                holder.binding.strikePriceText?.setAddStrike(true)
            } catch (e: Exception) {
                AppUtils.logException(e)
                // Clearing is needed because the holder may be recycled from a row whose prices
                // parsed. Without it, that row's old prices would still show.
                holder.binding.subtitleText?.text = ""
                holder.binding.strikePriceText?.text = ""
                holder.binding.strikePriceText?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun getItemCount(): Int {
        return try {
            // A null package list counts as zero rows after the exception is logged.
            packages!!.size
        } catch (e: Exception) {
            AppUtils.logException(e)
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedTestViewHolder {
        val binding: ProductCardBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.myop_selected_test_list_item, parent, false)
        return SelectedTestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SelectedTestViewHolder, position: Int) {
        bindPackage(holder, position)
    }

    inner class SelectedTestViewHolder(val binding: ProductCardBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
