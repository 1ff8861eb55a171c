/*
 * Shows a list of test packages as cards in a RecyclerView, each inflated from a data-bound row
 * layout. On each bind the row gets the Product bound to the layout, then text, parameter count,
 * price views, click handlers and a multi-coupon badge set by hand. Which price views show depends
 * on the product name and on a boolean preference for each product type, read from AppPreferences.
 * Any exception while binding is caught and logged, so a row with bad data is left partly bound
 * instead of crashing the list.
 */
package com.tortarex.main.tortarex.healthInsight.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ItemProductDetailBinding
import com.tortarex.main.tortarex.home.models.MultiMemberResponse
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import java.util.ArrayList
import java.util.Locale

/**
 * items may be null, and getItemCount treats a null list as empty.
 */
class HealthInsightPackageAdapter(
    private val context: Context,
    private var items: MutableList<Product?>?,
    private val listener: ProductListListener
) :
    RecyclerView.Adapter<HealthInsightPackageAdapter.PackageViewHolder>() {

    /**
     * Overwritten on every bind, so it only holds the preference key of the last product bound.
     */
    private var mrpKey: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        // The binding type is ItemProductDetailBinding, but the inflated layout is
        // health_insight_package_row; attachToRoot is false because the RecyclerView attaches the
        // row itself.
        val binding = DataBindingUtil.inflate<ItemProductDetailBinding>(
            LayoutInflater.from(parent.context), R.layout.health_insight_package_row, parent, false
        )
        return PackageViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    /**
     * Stores the given list reference itself, and notifyDataSetChanged rebinds every visible row.
     */
    fun setItems(items: ArrayList<Product?>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: PackageViewHolder, position: Int) {
        try {
            // The product is looked up by the holder's current absoluteAdapterPosition rather than
            // the position argument; a null product fails at the !! below and is only logged.
            val product = items!![holder.absoluteAdapterPosition]
            bindHighlights(holder)
            holder.bindProduct(product!!)
            holder.binding.tvProductName.text = product.productName
            val parametersCount: String = product.noOfTestsString
            // For example, "12" becomes "12 Parameters", while any value containing "null" hides
            // the line.
            if (parametersCount.contains("null")) {
                holder.binding.tvParameters.visibility = View.GONE
            } else {
                holder.binding.tvParameters.text = product.noOfTestsString + " Parameters"
                holder.binding.tvParameters.visibility = View.VISIBLE
            }
            val appPreferences = AppPreferences.getInstance()
            // Per product type flag: when set, only the MRP is shown (RT-PCR products excluded)
            mrpKey = product.productType + "_mrp_only"
            // RT-PCR products, or product types whose preference is off, show the struck-through
            // Tortarex price beside the discount price. Otherwise only the discount price shows,
            // unless there is no discount.
            if (product.productName.lowercase(Locale.getDefault())
                    .contains("rtpcr") || !appPreferences.readBoolean(
                    context,
                    mrpKey
                )
            ) {
                holder.binding.tvActualPrice.text = product.tortarexPriceString
                holder.binding.tvActualPrice.visibility = View.VISIBLE
                // The strike is set in every branch so a recycled row never keeps an unstruck
                // price.
                holder.binding.tvActualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.white))
                holder.binding.tvActualPrice.setAddStrike(true)
                holder.binding.tvDiscountPrice.text = product.discountPriceString
                // A left padding of 10 separates the discount price from the visible struck price;
                // it is reset to 0 when the struck price is hidden.
                holder.binding.tvDiscountPrice.setPadding(10, 0, 0, 0)
            } else {
                holder.binding.tvActualPrice.text = product.actualPriceString
                holder.binding.tvActualPrice.visibility = View.GONE
                holder.binding.tvActualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.white))
                holder.binding.tvActualPrice.setAddStrike(true)
                holder.binding.tvDiscountPrice.text = product.discountPriceString
                holder.binding.tvDiscountPrice.setPadding(0, 0, 0, 0)
                // With a discount price of zero or less, the struck-through actual price comes
                // back and the Tortarex price takes the discount slot.
                if (product.discount_price <= 0) {
                    holder.binding.tvActualPrice.text = product.actualPriceString
                    holder.binding.tvActualPrice.visibility = View.VISIBLE
                    holder.binding.tvActualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.white))
                    holder.binding.tvActualPrice.setAddStrike(true)
                    holder.binding.tvDiscountPrice.text = product.tortarexPriceString
                    holder.binding.tvDiscountPrice.setPadding(10, 0, 0, 0)
                }
            }
            // Listeners are set again on every bind and read the position at click time, so they
            // follow the row if it moves.
            holder.binding.btnAddToCart.setOnClickListener { view: View? ->
                AppUtils.trackScreenEvent(
                    context,
                    "click on \"cart\" button of any test/package",
                    "add_cart_click",
                    "Test Detail"
                )
                // The whole list and the position are handed to the listener, which picks the
                // product itself.
                listener.onAddToCartClick(items, holder.absoluteAdapterPosition)
            }
            holder.binding.btnViewDetail.setOnClickListener { view: View? ->
                AppUtils.trackScreenEvent(
                    context,
                    "click on the \"detail\" button or name of test/package",
                    "view_detail",
                    "Test Detail"
                )
                listener.onDetailClick(items, holder.absoluteAdapterPosition)
            }
            if (product.isMultiCouponPackage) {
                holder.binding.multiCouponLayout.visibility = View.VISIBLE
                val multiCouponPackageSlabs: MutableList<MultiMemberResponse.MultiCouponPackageSlab?>? =
                    product.multiCouponPackageSlab
                // Cleared first so a recycled row does not keep a badge from an earlier product.
                holder.binding.tvMultiCouponDiscount.text = ""
                if (multiCouponPackageSlabs != null && multiCouponPackageSlabs.size > 0) {
                    // Only the last slab is used; with slabs whose discountValue is 10, 20 and 30
                    // in that order, the badge reads "UPTO 30% OFF".
                    val multiCouponPackageSlab: MultiMemberResponse.MultiCouponPackageSlab? =
                        multiCouponPackageSlabs.get(multiCouponPackageSlabs.size - 1)
                    if (multiCouponPackageSlab != null && multiCouponPackageSlab.discountValue != null) holder.binding.tvMultiCouponDiscount.text =
                        "UPTO " + multiCouponPackageSlab.discountValue + "% OFF"
                }
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a
                // badge keep the same layout.
                holder.binding.multiCouponLayout.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Bolds the first four characters of two fixed strings and underlines all of a third; a string
     * shorter than four characters makes setSpan throw, which is caught and logged.
     */
    private fun bindHighlights(holder: PackageViewHolder) {
        try {
            val spannable: Spannable =
                SpannableString(
                    context.getString(
                        R.string.free_doctor_consultation
                    )
                )
            val bold = StyleSpan(Typeface.BOLD)
            spannable.setSpan(bold, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.tvFreeDoctorConsultation.text = spannable
            val spannable2: Spannable =
                SpannableString(context.getString(R.string.free_sample_collection))
            spannable2.setSpan(bold, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.tvFreeSampleCollection.text = spannable2
            val spannable3: Spannable =
                SpannableString(
                    context.getString(R.string.know_more_)
                )
            spannable3.setSpan(
                UnderlineSpan(), 0,
                spannable3.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.binding.tvKnowMore.text = spannable3
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    inner class PackageViewHolder(val binding: ItemProductDetailBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Called before bindItem's manual view settings.
         */
        fun bindProduct(item: Product) {
            binding.setProduct(item)
            // Applying the binding right away means a deferred binding pass cannot later overwrite
            // the text and visibility that bindItem sets by hand.
            binding.executePendingBindings()
        }
    }
}
