/*
 * Binds each search-result product into a card showing its name, fasting need, report time, gender
 * recommendation, included tests and a pair of prices (one struck through, one final).
 * onCreateViewHolder inflates the card binding, and onBindViewHolder hands every bind to bindItem.
 * bindItem reads the item at the holder's current adapter position, fills the views and attaches
 * three click handlers. The card and the details button behave the same way: they log analytics
 * events, then open details. Add to cart logs its own events and then adds the item or asks for a
 * member. Which prices appear depends on the three price fields, the product name, isCghs and a
 * per-product-type boolean read from AppPreferences.
 */
package com.tortarex.main.tortarex.hrebved.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.BaseProductDetailBinding
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.ui.SelectMemberActivity
import java.util.Locale

/**
 * Binds product search results into cards. With a listener, taps are passed to it; without one,
 * the adapter starts the detail or member screens itself. isCghs forces the Tortarex price with
 * no strike.
 */
class ProductSearchAdapter(
    private val context: Context?,
    private var products: ArrayList<Product>?,
    private var listener: ProductListListener?,
    private val addOnData: AddOnData?,
    private val isCghs: Boolean
) : RecyclerView.Adapter<ProductSearchAdapter.ProductViewHolder>() {
    /**
     * Holds the preference key built during the most recent bindItem call, in the form
     * "<productType>_mrp_only". Every bind rewrites it before reading it, so only the current bind
     * uses its value.
     */
    private var mrpKey: String? = null

    /**
     * Reads the item through holder.absoluteAdapterPosition, not through the position argument.
     * The whole body sits inside an outer try, so any uncaught failure is logged and the discount
     * styling at the end is skipped. If the item is null the method returns at once, and a
     * recycled holder keeps whatever its views showed before.
     */
    fun bindItem(holder: ProductViewHolder, position: Int) {
        val product: Product?
        val dPrice: Int
        try {
            // An out-of-range position makes get throw, and the outer catch then logs the
            // exception and ends the bind.
            product =
                products?.get(holder.absoluteAdapterPosition)
            if (product == null) return
            // Setting the binding's product variable happens first, so the explicit view updates
            // below take precedence over it.
            holder.bind(product)
            // The backgrounds have their own try, so a failure here (for example a null context
            // hitting !!) is only logged and the rest of the card still binds.
            try {
                holder.binding?.headerLayout!!.background =
                    ContextCompat.getDrawable(context!!, R.drawable.search_gradient_blue)
                holder.binding!!.badgeLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.sky_blue_background)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // When the name is null or empty this step leaves the text view untouched.
            if (product!!.productName != null && !TextUtils.isEmpty(product!!.productName)) {
                holder.binding!!.tvProductName.setText(product!!.productName)
            }
            // A positive fasting time such as 12 shows "12 Hrs Fasting Required". A null, zero or
            // negative value shows the no-fasting text instead.
            if (product!!.fastingTime != null && product!!.fastingTime.toInt() > 0) {
                holder.binding?.tvFasting?.setText(
                    product!!.fastingTime.toString() + " Hrs Fasting Required"
                )
            } else {
                holder.binding?.tvFasting?.setText("No Fasting Required")
            }
            // Visibility is set in both branches because holders are reused, and a hidden view
            // would otherwise stay hidden for a later product that has a report time.
            if (product!!.reportingTime != null) {
                holder.binding?.tvReportTime?.text = "Reports within " + product!!.reportingTime + " Hrs"
                holder.binding?.tvReportTime?.visibility = View.VISIBLE
            } else {
                holder.binding?.tvReportTime?.visibility = View.GONE
            }
            // Spaces are stripped first, so "Male, Female" counts as everyone. Any other gender
            // value clears the text.
            if (product!!.gender.replace(" ", "")
                    .trim().equals("Male,Female", ignoreCase = true)
            ) {
                holder.binding?.tvRecommended?.text = "Recommended for Everyone"
            } else if (product!!.gender.equals("Male", ignoreCase = true)) {
                holder.binding?.tvRecommended?.text = "Recommended for Male"
            } else if (product!!.gender.equals("Female", ignoreCase = true)) {
                holder.binding?.tvRecommended?.text = "Recommended for Female"
            } else {
                holder.binding?.tvRecommended?.text = ""
            }
            // Cleared before the check so that a reused holder does not keep the previous
            // product's tests when this product has none.
            holder.binding?.tvTestsIncluded?.text = ""
            if (product!!.includedTestsString != null) {
                if (!TextUtils.isEmpty(product!!.includedTestsString)) {
                    try {
                        // The label is built as HTML and the tests string is appended unescaped,
                        // so fromHtml also interprets any markup inside the tests string.
                        var tt = "<font color='black'><b>Tests Included:</b></font> "
                        tt += product!!.includedTestsString
                        holder.binding!!.tvTestsIncluded.text = AppUtils.fromHtml(tt)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            }
            // The intent path sends the product captured at bind time. The listener path instead
            // re-reads the list at the holder's position when the tap happens, so the two can
            // differ if the list changed in between.
            holder.binding!!.btnViewDetails.setOnClickListener {
                try {
                    // Every analytics call sits in its own try, so a tracking failure never stops
                    // the navigation that follows.
                    AppUtils.trackScreenEvent(
                        context,
                        "User tap on the details button or card to view the details of test/package",
                        "n_search_result_details",
                        "SEARCH_RESULTS"
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    // The generic event above is always sent, and this flag picks a second event,
                    // so each tap logs two events.
                    if (product!!.isExact) {
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "User tap on the details button or card to view the details of exact search",
                                "n_search_result_exact_details",
                                "SEARCH_RESULTS"
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } else {
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "User tap on the details button or card to view the details of custom search",
                                "n_search_result_custom_details",
                                "SEARCH_RESULTS"
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                    if (listener != null) {
                        // The list item is updated in place before the whole list and the index
                        // are passed to the listener.
                        products?.get(holder.absoluteAdapterPosition)?.setCGHS(isCghs)
                        listener?.onDetailClick(
                            products,
                            holder.absoluteAdapterPosition
                        )
                    } else {
                        val intent = Intent(
                            context,
                            ProductDetailActivity::class.java
                        )
                        intent.putExtra("PRODUCT", product)
                        intent.putExtra("is_cghs", isCghs)
                        context!!.startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // This duplicates the details-button handler step for step, so any change to one must
            // be made to the other as well.
            holder.binding!!.cardProduct.setOnClickListener {
                try {
                    AppUtils.trackScreenEvent(
                        context,
                        "User tap on the details button or card to view the details of test/package",
                        "n_search_result_details",
                        "SEARCH_RESULTS"
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    if (product!!.isExact) {
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "User tap on the details button or card to view the details of exact search",
                                "n_search_result_exact_details",
                                "SEARCH_RESULTS"
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } else {
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "User tap on the details button or card to view the details of custom search",
                                "n_search_result_custom_details",
                                "SEARCH_RESULTS"
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                    if (listener != null) {
                        products?.get(holder.absoluteAdapterPosition)?.setCGHS(isCghs)
                        listener?.onDetailClick(
                            products,
                            holder.absoluteAdapterPosition
                        )
                    } else {
                        val intent = Intent(
                            context,
                            ProductDetailActivity::class.java
                        )
                        intent.putExtra("PRODUCT", product)
                        intent.putExtra("is_cghs", isCghs)
                        context!!.startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // Like the details handlers, this logs a generic event and then an exact or custom one
            // before acting.
            holder.binding!!.btnAddToCart.setOnClickListener {
                try {
                    AppUtils.trackScreenEvent(
                        context,
                        "User tap on the add to cart button",
                        "n_addcart",
                        "SEARCH_RESULTS"
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    if (product!!.isExact) {
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "User tap on the add to cart button of the exact search result",
                                "n_search_result_exact_addcart",
                                "SEARCH_RESULTS"
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } else {
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "User tap on the add to cart button of the custom packages result",
                                "n_search_result_custom_addcart",
                                "SEARCH_RESULTS"
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }
                    if (listener != null) {
                        products?.get(holder.absoluteAdapterPosition)?.setCGHS(isCghs)
                        // The add-on callback is used only when addOnData exists and has a
                        // customer_id. Otherwise the plain add-to-cart callback is called.
                        if (addOnData != null && addOnData!!.customer_id != null) {
                            listener!!.onAddOnAddToCartClick(
                                products, holder.absoluteAdapterPosition, addOnData
                            )
                        } else {
                            listener?.onAddToCartClick(
                                products, holder.absoluteAdapterPosition
                            )
                        }
                    } else {
                        val selectMemberActivity = Intent(
                            context,
                            SelectMemberActivity::class.java
                        )
                        selectMemberActivity.putExtra("param1", product)
                        selectMemberActivity.putExtra("is_cghs", isCghs)
                        context!!.startActivity(selectMemberActivity)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
            // The strike colour is set in its own try, so a null context only skips the colour and
            // binding continues.
            try {
                holder.binding!!.tvStrikePrice.setStrikeColor(
                    ContextCompat.getColor(context!!, R.color.light_gray)
                )
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // The strike flag is switched on at every bind, and the price branches below decide
            // whether the struck view is visible at all.
            holder.binding!!.tvStrikePrice.setAddStrike(true)
            val hPrice = product!!.healthianPrice
            val aPrice = product!!.actualPrice
            dPrice = product!!.discount_price
            DebugLog.debug("alex_test_hPrice", "" + hPrice)
            DebugLog.debug("alex_test_aPrice", "" + aPrice)
            DebugLog.debug("alex_test_dPrice", "" + dPrice)
            // Each price is prefixed with the rupee sign, so an hPrice of 499 becomes "₹499".
            var hPriceStr: String? = "\u20B9"
            hPriceStr += hPrice
            var aPriceStr: String? = "\u20B9"
            aPriceStr += aPrice
            var dPriceStr: String? = "\u20B9"
            dPriceStr += dPrice
            val preferences = AppPreferences.getInstance()

            // Per product type preference read below when choosing which prices to show
            mrpKey=product!!.productType+"_mrp_only"
            try {
                // The first matching case wins. For example, a=999, h=0, d=0 shows only ₹999, and
                // a=999, h=699, d=599 strikes ₹699 and shows ₹599.
                if (aPrice > 0 && hPrice <= 0 && dPrice <= 0) {
                    holder.binding!!.tvStrikePrice.visibility = View.GONE
                    holder.binding!!.tvPrice.text = aPriceStr
                } else if (aPrice == hPrice) {
                    holder.binding!!.tvStrikePrice.visibility = View.GONE
                    holder.binding!!.tvPrice.text = aPriceStr
                } else if (aPrice > 0 && hPrice > 0 && dPrice > 0) {
                    holder.binding!!.tvStrikePrice.text = hPriceStr
                    holder.binding!!.tvStrikePrice.visibility = View.VISIBLE
                    holder.binding!!.tvPrice.text = dPriceStr
                } else if (!product!!.productName.lowercase(Locale.getDefault())
                        .contains("rtpcr")
                    && preferences.readBoolean(context, mrpKey!!)
                ) {
                    // This branch is reached only when the three cases above fail, the name does
                    // not contain "rtpcr" (case-insensitive) and the preference under mrpKey is
                    // true. The strike is hidden here, but the dPrice<=0 case below shows it
                    // again.
                    holder.binding!!.tvStrikePrice.visibility = View.GONE
                    // Shows the discount price by default. CGHS shows the Tortarex price
                    // instead. A non-positive discount falls back to actual struck and healthian
                    // shown.
                    holder.binding!!.tvPrice.text = dPriceStr
                    if (isCghs) {
                        holder.binding!!.tvPrice.text = hPriceStr
                    } else if (dPrice <= 0) {
                        holder.binding!!.tvStrikePrice.text = aPriceStr
                        holder.binding!!.tvStrikePrice.visibility = View.VISIBLE
                        holder.binding!!.tvPrice.text = hPriceStr
                    }
                } else if (product!!.discount_price > 0 && !product!!.productName.lowercase(
                        Locale.getDefault()
                    ).contains("rtpcr")
                ) {
                    // Reached, for example, with a=0, h=699, d=599 when the preference is false:
                    // ₹699 is struck and ₹599 is shown. It is the only branch that sets tvPrice
                    // visible.
                    holder.binding!!.tvStrikePrice.text = hPriceStr
                    holder.binding!!.tvPrice.text = dPriceStr
                    holder.binding!!.tvStrikePrice.visibility = View.VISIBLE
                    holder.binding!!.tvPrice.visibility = View.VISIBLE
                } else {
                    // This fallback catches everything left over, including names containing
                    // "rtpcr" that have a discount. For example, a=999, h=699, d=0 strikes ₹999
                    // and shows ₹699.
                    holder.binding!!.tvStrikePrice.text = aPriceStr
                    holder.binding!!.tvStrikePrice.visibility = View.VISIBLE
                    holder.binding!!.tvStrikePrice.setAddStrike(true)
                    holder.binding!!.tvPrice.text = hPriceStr
                }

                // Applied after every branch, so CGHS always ends with the Tortarex price and no
                // strike.
                if (isCghs) {
                    holder.binding!!.tvPrice.text = hPriceStr
                    holder.binding!!.tvStrikePrice.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            // The return also ensures that product and dPrice, which are used after the try, are
            // reached only on the path where both were assigned.
            AppUtils.logException(e)
            return
        }
        try {
            // The discount label takes the primary colour for exact matches or when isCghs is set,
            // and the yellow colour otherwise.
            if (product!!.isExact || isCghs) {
                holder.binding!!.tvDiscount.setTextColor(
                    ContextCompat.getColor(context!!, R.color.colorPrimary)
                )
            } else {
                holder.binding!!.tvDiscount.setTextColor(
                    ContextCompat.getColor(context!!, R.color.sky_yellow_dark)
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        try {
            // The discount label depends only on dPrice, so it still shows when isCghs has
            // switched the displayed price to the Tortarex one.
            if (dPrice > 0) {
                holder.binding!!.tvDiscount.visibility = View.VISIBLE
            } else {
                holder.binding!!.tvDiscount.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Inflates with the parent for layout params but without attaching, because the RecyclerView
     * adds the row itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val binding = DataBindingUtil.inflate<BaseProductDetailBinding>(
            layoutInflater, R.layout.package_herbved_adapter, viewGroup, false
        )
        return ProductViewHolder(binding)
    }

    /**
     * The position argument is passed on but ignored, since bindItem reads the holder's adapter
     * position instead.
     */
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * A null list reports zero items, so nothing is bound.
     */
    override fun getItemCount(): Int {
        return if (products != null) {
            products!!.size
        } else 0
    }

    /**
     * The binding is declared nullable, but the constructor reads its root with !!, so passing
     * null throws as soon as the holder is created.
     */
    class ProductViewHolder(val binding: BaseProductDetailBinding?) :
        RecyclerView.ViewHolder(binding!!.root) {
        fun bind(data: Product) {
            if (binding != null) {
                binding.setProduct(data)
            }
        }
    }
}
