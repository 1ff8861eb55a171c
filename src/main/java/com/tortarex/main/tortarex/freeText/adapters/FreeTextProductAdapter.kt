/*
 * Fills RecyclerView rows for search-result products with name, fasting, report time, tests,
 * badges and prices, and routes taps to a ProductListListener or, when none is given, straight to
 * activities. onCreateViewHolder inflates one data-binding layout per row, and onBindViewHolder
 * hands every row to bindProduct, which fills each section in its own try block so that a failure
 * in one section is logged and the later sections still run. The selected member-slab index is
 * shared by all rows: the slab popup's listener writes it, and later binds and detail intents read
 * it. setProducts swaps the whole list and redraws every row.
 */
package com.tortarex.main.tortarex.freeText.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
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
import com.tortarex.main.tortarex.databinding.FreeTxtExactPackageBinding
import com.tortarex.main.tortarex.home.adapters.MultiMemberPackageAdapter
import com.tortarex.main.tortarex.home.models.MultiMemberResponse
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.ui.SelectMemberActivity
import com.tortarex.main.tortarex.utils.UiUtils
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Adapter for the search result list. The cghs flag changes the price layout, the badge colour and
 * what is passed to detail screens, addOnData switches add-to-cart to the add-on callback, and
 * selectedSlabIndex starts at 0 and is later overwritten by SlabSelectionListener.
 */
class FreeTextProductAdapter(
    private val context: Context?,
    private var products: ArrayList<Product>?,
    private var actionListener: ProductListListener?,
    private val addOnData: AddOnData? = null,
    private val cghs: Boolean = false,
    private var selectedSlabIndex: Int? = 0
) : RecyclerView.Adapter<FreeTextProductAdapter.ProductViewHolder>() {
    /**
     * Preference key rebuilt on every bind from the product type, for example productType
     * "package" gives "package_mrp_only", and read back in the price logic. It holds only the key
     * of the most recently bound row.
     */
    private var mrpOnlyKey: String? = null

    /**
     * A null list is shown as an empty list rather than failing.
     */
    override fun getItemCount(): Int = products?.size ?: 0

    /**
     * Gives the nested SlabSelectionListener access to the private context, which it needs for
     * string resources and colours.
     */
    fun getContext(): Context? = context

    /**
     * The binding is force-unwrapped for the root view, so a null binding throws here while the
     * holder is built. After that, the nullable type only adds safe-call noise at the call sites.
     */
    class ProductViewHolder(val binding: FreeTxtExactPackageBinding?) : RecyclerView.ViewHolder(binding!!.root) {
        fun bind(data: Product) {
            binding?.data = data
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        bindProduct(holder, position)
    }

    /**
     * attachToParent is false because RecyclerView attaches the row view itself. Attaching it here
     * as well would make the layout manager fail when it adds the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<FreeTxtExactPackageBinding>(
            layoutInflater, R.layout.free_txt_exact_package, parent, false
        )
        return ProductViewHolder(binding)
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows. Later changes to
     * the caller's list therefore show up in this adapter too.
     */
    fun setProducts(products: ArrayList<Product>?) {
        try {
            this.products = products
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The product is looked up by the holder's absolute adapter position, not by the position
     * argument. A missing product ends the bind early, and anything thrown outside the inner try
     * blocks is caught by the outer catch, which leaves the row only partly filled.
     */
    private fun bindProduct(holder: ProductViewHolder, position: Int) {
        try {
            val product = products?.get(holder.absoluteAdapterPosition) ?: return

            holder.bind(product)

            // Handle member badge visibility
            try {
                // The badge shows only when more than one customer is counted. A count of 0 or 1
                // hides it.
                if (product.cust_count > 1) {
                    holder.binding?.memberBadge?.visibility = View.VISIBLE
                } else {
                    holder.binding?.memberBadge?.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Set PreviouslyBookedCount
            try {
                if (product.previouslyBookedCount?.isNotEmpty() == true) {
                    holder.binding?.previouslyBookedLayout?.visibility = View.VISIBLE
                } else {
                    holder.binding?.previouslyBookedLayout?.visibility = View.GONE
                }
                // The text is set even when the layout is hidden, so an empty or null count
                // produces hidden, unused text.
                holder.binding?.previouslyBookedText?.text = AppUtils.fromHtml(product.previouslyBookedCount)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Recommended badge (for custom packages)
            try {
                // Only the custom-package row at adapter position 1 gets the recommended badge and
                // divider. Exact results, CGHS lists and every other position have both hidden.
                if (!cghs && !product.isExact && holder.absoluteAdapterPosition == 1) {
                    holder.binding?.recommendedBadge?.visibility = View.VISIBLE
                    holder.binding?.recommendedDivider?.visibility = View.VISIBLE
                } else {
                    holder.binding?.recommendedBadge?.visibility = View.GONE
                    holder.binding?.recommendedDivider?.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Product name
            if (product.productName != null && !TextUtils.isEmpty(product.productName)) {
                holder.binding!!.productName.text = product.productName
            }

            // Fasting time
            if (product.fastingTime != null && product.fastingTime > 0) {
                // For example, a fastingTime of 12 gives "12 Hrs Fasting Required". A null value
                // or a value of 0 or less falls to the no-fasting text.
                holder.binding?.fastingText?.text = product.fastingTime.toString() + " Hrs Fasting Required"
            } else {
                holder.binding?.fastingText?.text = "No Fasting Required"
            }

            // Reporting TAT
            if (product.reportingTatDisplay != null && product.reportingTatDisplay.length > 0) {
                holder.binding?.reportingTatText?.text = product.reportingTatDisplay
                holder.binding?.reportingTatText?.visibility = View.VISIBLE
            } else {
                holder.binding?.reportingTatText?.visibility = View.GONE
            }

            // Gender / recommended for
            if (product.gender.replace(" ", "").trim()
                    .equals("Male,Female", ignoreCase = true)) {
                holder.binding?.recommendedForText?.text = "Recommended for Everyone"
            } else if (product.gender.equals("Male", ignoreCase = true)) {
                holder.binding?.recommendedForText?.text = "Recommended for Male"
            } else if (product.gender.equals("Female", ignoreCase = true)) {
                holder.binding?.recommendedForText?.text = "Recommended for Female"
            } else {
                holder.binding?.recommendedForText?.text = ""
            }

            // Included tests
            if (product.includedTestsString != null && !TextUtils.isEmpty(product.includedTestsString)) {
                try {
                    // The HTML prefix bolds the label, and AppUtils.fromHtml turns the combined
                    // string into styled text. If the tests string is null or empty, the view is
                    // left untouched.
                    val text = "<font color='black'><b>Tests Included:</b></font> " + product.includedTestsString
                    holder.binding!!.includedTestsText.text = AppUtils.fromHtml(text)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // Detail button click
            holder.binding!!.detailsButton.setOnClickListener {
                try {
                    try {
                        AppUtils.trackScreenEvent(
                            context,"User tap on the details button or card to view the details of test/package", "n_search_result_details", "SEARCH_RESULTS"
                        )
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }

                    if (product.isExact) {
                        try {
                            AppUtils.trackScreenEvent(
                                context,"User tap on the details button or card to view the details of exact search", "n_search_result_exact_details", "SEARCH_RESULTS"
                            )
                        } catch (e: java.lang.Exception) {
                            AppUtils.logException(e)
                        }
                    } else {
                        try {
                            AppUtils.trackScreenEvent(
                                context,"User tap on the details button or card to view the details of custom search", "n_search_result_custom_details", "SEARCH_RESULTS"
                            )
                        } catch (e: java.lang.Exception) {
                            AppUtils.logException(e)
                        }
                    }
                    // The list item is re-read at click time, so if the list changed since the
                    // bind, the flag and the callback use the item now at this position, not the
                    // captured product.
                    if (actionListener != null) {
                        products?.get(holder.absoluteAdapterPosition)?.setCGHS(cghs)
                        actionListener?.onDetailClick(products, holder.absoluteAdapterPosition)
                    } else {
                        val intent = Intent(context, ProductDetailActivity::class.java)
                        intent.putExtra("PRODUCT", product)
                        intent.putExtra("is_cghs", cghs)
                        intent.putExtra("is_member_only", selectedSlabIndex)
                        context!!.startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // The card repeats the details button's tracking and navigation, so both taps behave
            // the same. A change to one should be copied to the other.
            holder.binding.detailsCard.setOnClickListener {
                try {
                    try {
                        AppUtils.trackScreenEvent(
                            context,"User tap on the details button or card to view the details of test/package", "n_search_result_details", "SEARCH_RESULTS"
                        )
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }

                    if (product.isExact) {
                        try {
                            AppUtils.trackScreenEvent(
                                context,"User tap on the details button or card to view the details of exact search", "n_search_result_exact_details", "SEARCH_RESULTS"
                            )
                        } catch (e: java.lang.Exception) {
                            AppUtils.logException(e)
                        }
                    } else {
                        try {
                            AppUtils.trackScreenEvent(
                                context,"User tap on the details button or card to view the details of custom search", "n_search_result_custom_details", "SEARCH_RESULTS"
                            )
                        } catch (e: java.lang.Exception) {
                            AppUtils.logException(e)
                        }
                    }
                    if (actionListener != null) {
                        products?.get(holder.absoluteAdapterPosition)?.setCGHS(cghs)
                        actionListener?.onDetailClick(products, holder.absoluteAdapterPosition)
                    } else {
                        val intent = Intent(context, ProductDetailActivity::class.java)
                        intent.putExtra("PRODUCT", product)
                        intent.putExtra("is_cghs", cghs)
                        intent.putExtra("is_member_only", selectedSlabIndex)
                        context!!.startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // Add to cart click
            holder.binding.addToCartButton.setOnClickListener {
                try {
                    try {
                        AppUtils.trackScreenEvent(
                            context,"User tap on the add to cart button", "n_addcart", "SEARCH_RESULTS"
                        )
                    } catch (e: java.lang.Exception) {
                        AppUtils.logException(e)
                    }

                    if (product.isExact) {
                        try {
                            AppUtils.trackScreenEvent(
                                context,"User tap on the add to cart button of the exact search result", "n_search_result_exact_addcart", "SEARCH_RESULTS"
                            )
                        } catch (e: java.lang.Exception) {
                            AppUtils.logException(e)
                        }
                    } else {
                        try {
                            AppUtils.trackScreenEvent(
                                context,"User tap on the add to cart button of the custom packages result", "n_search_result_custom_addcart", "SEARCH_RESULTS"
                            )
                        } catch (e: java.lang.Exception) {
                            AppUtils.logException(e)
                        }
                    }
                    if (actionListener != null) {
                        products?.get(holder.absoluteAdapterPosition)?.setCGHS(cghs)
                        if (addOnData != null && addOnData.customer_id != null) {
                            actionListener!!.onAddOnAddToCartClick(products, holder.absoluteAdapterPosition, addOnData)
                        } else {
                            actionListener?.onAddToCartClick(products, holder.absoluteAdapterPosition)
                        }
                    } else {
                        val intent = Intent(context, SelectMemberActivity::class.java)
                        intent.putExtra("param1", product)
                        intent.putExtra("is_cghs", cghs)
                        context!!.startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

            // Price logic
            try {
                // The strike colour needs a non-null context. If the context is null, the
                // exception is logged and the view keeps its default strike colour, but the strike
                // itself is still turned on below.
                val strikeColorCode = ContextCompat.getColor(context!!, R.color.light_gray)
                holder.binding.actualPrice.setStrikeColor(strikeColorCode)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            holder.binding.actualPrice.setAddStrike(true)

            val tortarexPrice = product.healthianPrice
            val aPrice = product.actualPrice
            val dPrice = product.discount_price

            // Logs the three raw prices before formatting, to help trace which price branch a row
            // took.
            DebugLog.debug("jdoe_test_hPrice", "" + tortarexPrice)
            DebugLog.debug("jdoe_test_aPrice", "" + aPrice)
            DebugLog.debug("jdoe_test_dPrice", "" + dPrice)

            // All three labels are built up front. Each branch below chooses which label goes into
            // the struck-through actualPrice view and which into the main discountPrice view.
            val mrpPrice = "₹$aPrice"
            val salePrice = "₹$tortarexPrice"
            val discount = "₹$dPrice"

            val appPref = AppPreferences.getInstance()
            // The key depends on productType, so products of different types can follow different
            // price layouts when the preference is on.
            mrpOnlyKey = product.productType + "_mrp_only"

            try {
                // Decides whether the row can show a struck-through reference price. It enters
                // when the MRP is unset, or when either the Tortarex or the discount price is
                // set, and only when the MRP differs from the Tortarex price. Example:
                // aPrice=1000, tortarexPrice=700, dPrice=300 enters and, because all three are
                // positive, shows "₹700" struck through with "₹300" as the main price.
                if ((aPrice <= 0 || tortarexPrice > 0 || dPrice > 0) && aPrice != tortarexPrice) {
                    // All three prices are positive: the struck-through view shows the sale price
                    // rather than the MRP, and the discount price is the main figure.
                    if (aPrice > 0 && tortarexPrice > 0 && dPrice > 0) {
                        holder.binding.actualPrice.text = salePrice
                        holder.binding.actualPrice.visibility = View.VISIBLE

                        holder.binding.discountPrice.text = discount
                    } else if (!product.productName.lowercase(Locale.getDefault())
                            .contains("rtpcr") &&
                        appPref.readBoolean(context, mrpOnlyKey)
                    ) {
                        holder.binding.actualPrice.visibility = View.GONE

                        holder.binding.discountPrice.text = discount
                        // On CGHS rows the sale price overrides the discount label here, and the
                        // CGHS block after the branches sets it again anyway.
                        if (cghs) {
                            holder.binding.discountPrice.text = salePrice
                        } else if (dPrice <= 0) {
                            holder.binding.actualPrice.text = mrpPrice
                            holder.binding.actualPrice.visibility = View.VISIBLE
                            holder.binding.discountPrice.text = salePrice
                        }
                    } else {
                        // Example: aPrice=0, tortarexPrice=500, dPrice=0 with the preference off
                        // lands in the inner else branch. It hides the MRP and shows "₹500"
                        // as the main price.
                        if (product.discount_price > 0 && !product.productName.lowercase(Locale.getDefault())
                                .contains("rtpcr")
                        ) {
                            holder.binding.actualPrice.text = salePrice
                            holder.binding.discountPrice.text = discount
                            holder.binding.actualPrice.visibility = View.VISIBLE
                            holder.binding.discountPrice.visibility = View.VISIBLE
                        } else {
                            holder.binding.actualPrice.text = mrpPrice
                            // An MRP of zero or less hides the struck view instead of showing a
                            // struck zero.
                            holder.binding.actualPrice.visibility = if (aPrice > 0) View.VISIBLE else View.GONE
                            holder.binding.actualPrice.setAddStrike(true)
                            holder.binding.discountPrice.text = salePrice
                        }
                    }
                } else {
                    // Reached when the MRP equals the Tortarex price, or when the MRP is
                    // positive while both other prices are zero or less. The MRP alone becomes the
                    // main price unless a discount price exists.
                    holder.binding.actualPrice.visibility = View.GONE

                    holder.binding.discountPrice.text = mrpPrice

                    // Example: aPrice=500, tortarexPrice=500, dPrice=50 shows "₹500" struck
                    // through and "₹50" as the main price. With dPrice=0, only "₹500" is shown.
                    if (dPrice > 0) {
                        holder.binding.actualPrice.visibility = View.VISIBLE
                        holder.binding.actualPrice.text = salePrice
                        holder.binding.discountPrice.text = discount
                    }
                }

                // CGHS rows always end with only the Tortarex price, whatever the branches above
                // wrote.
                if (cghs) {
                    holder.binding.discountPrice.text = salePrice
                    holder.binding.actualPrice.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Discount badge color
            try {
                // Exact and CGHS rows use the primary colour for the badge, and custom packages
                // use the dark yellow colour. Both need a non-null context.
                if (product.isExact || cghs) {
                    holder.binding.discountBadge.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                } else {
                    holder.binding.discountBadge.setTextColor(ContextCompat.getColor(context!!, R.color.sky_yellow_dark))
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Discount badge visibility
            try {
                // The badge appears only when there is a positive discount price, whichever price
                // branch was taken above.
                if (dPrice > 0) {
                    holder.binding.discountBadge.visibility = View.VISIBLE
                } else {
                    holder.binding.discountBadge.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Multi-member package popup button - show popup button and text when multi_coupon_slab exists
            try {
                // The member popup button and its hint show only when the product is marked as a
                // multi-coupon package and actually has at least one slab.
                if (product.isMultiCouponPackage && product.multiCouponPackageSlab != null && 
                    !product.multiCouponPackageSlab.isEmpty()) {
                    holder.binding.popupButton.visibility = View.VISIBLE
                    holder.binding.addMoreText.visibility = View.VISIBLE
                } else {
                    holder.binding.popupButton.visibility = View.GONE
                    holder.binding.addMoreText.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Set selected slab if available
            try {
                val slabs = product.multiCouponPackageSlab
                val selectedIndex = selectedSlabIndex
                // Marks the slab at the shared index as selected, but only when the index is
                // inside the list. This only ever sets a flag to true and never clears it on the
                // other slabs, so a slab marked on an earlier bind stays marked.
                if (slabs != null && selectedIndex != null && selectedIndex >= 0 && selectedIndex < slabs.size) {
                    slabs[selectedIndex].isSelected = true
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Set initial add more text
            try {
                // The first hint always uses the second slab, which needs at least two slabs. The
                // price per person is that slab's discount price divided by its customer count and
                // rounded. For example, 1500 over 2 gives 750. A missing count or a count of zero
                // or less gives 0.
                if (product.isMultiCouponPackage && product.multiCouponPackageSlab.size > 1) {
                    val nextSlab = product.multiCouponPackageSlab[1]
                    val nextPrice = if (nextSlab.discountPrice != null && nextSlab.customerCount != null && nextSlab.customerCount!! > 0) {
                        ((nextSlab.discountPrice!!.toFloat() / nextSlab.customerCount!!.toFloat()).roundToInt())
                    } else 0
                    // The amount is formatted with the rupees string resource. If the context is
                    // null, this is null, and the colour call below throws and is logged after the
                    // text is already set.
                    val formattedPrice = context?.resources?.getString(R.string.rupees_sign_with_amount)
                        ?.let { String.format(it, "" + nextPrice) }
                    val finalText = "+ Add 1 more to save $formattedPrice/person!"
                    holder.binding.addMoreText.text = finalText
                    holder.binding.addMoreText.setTextColor(androidx.core.content.ContextCompat.getColor(context!!, R.color.orange))
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }

            // Popup button click listener
            holder.binding.popupButton.setOnClickListener {
                try {
                    UiUtils.showMemberPopup(
                        holder.binding.popupButton,
                        context!!,
                        product.multiCouponPackageSlab,
                        SlabSelectionListener(this, holder, product),
                        selectedSlabIndex, 21
                    )
                } catch (ex: Exception) {
                    AppUtils.logException(ex)
                }
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // Handles slab selection from the member popup
    private class SlabSelectionListener(
        private val adapter: FreeTextProductAdapter,
        private val holder: ProductViewHolder,
        private val product: Product
    ) : MultiMemberPackageAdapter.SlabSelectListener {
        override fun onSlabSelected(slab: MultiMemberResponse.MultiCouponPackageSlab?, index: Int?) {
            // The index is stored even when the slab is null, so a null pick still changes the
            // shared selection without touching the views.
            adapter.selectedSlabIndex = index
            if (slab != null) {
                try {
                    // Update popup button text with member count
                    val memberText = if (slab.customerCount != null && slab.customerCount!! > 1) " Members" else " Member"
                    // For example, a customerCount of 3 gives "3 Members" and a count of 1 gives
                    // "1 Member".
                    holder.binding!!.popupButton.text = "${slab.customerCount}$memberText"
                    
                    // Update prices when slab is selected
                    holder.binding.discountPrice.text = String.format(
                        adapter.getContext()!!.resources.getString(R.string.rupees_sign_with_amount), "${slab.discountPrice}"
                    )
                    // Mirrors the main price layout: the slab's Tortarex price goes into the
                    // struck-through view, and its discount price becomes the main price.
                    holder.binding.actualPrice.text = String.format(
                        adapter.getContext()!!.resources.getString(R.string.rupees_sign_with_amount), "${slab.tortarexPrice}"
                    )

                    // Update add more text with current slab info
                    index?.let { currentIndex: Int ->
                        val slabs = product.multiCouponPackageSlab

                        // The hint looks one slab ahead. On the last slab it reuses that slab, so
                        // with 3 slabs, index 0 prices slab 1 and index 2 prices slab 2 itself.
                        val nextSlab: MultiMemberResponse.MultiCouponPackageSlab = if(currentIndex + 1 < slabs.size) {
                            slabs[currentIndex + 1]
                        } else {
                            slabs[currentIndex]
                        }
                        // This uses the same per-person rounding as the hint written during the
                        // bind, so both hints agree for the same slab.
                        val nextPrice = if (nextSlab.discountPrice != null && nextSlab.customerCount != null && nextSlab.customerCount!! > 0) {
                            ((nextSlab.discountPrice!!.toFloat() / nextSlab.customerCount!!.toFloat()).roundToInt())
                        } else 0

                        // Formatted per-person price
                        val discount = String.format(
                            adapter.getContext()!!.resources.getString(R.string.rupees_sign_with_amount), "$nextPrice"
                        )
                        // Only the last slab gets the celebration text. The span fixes its colour,
                        // while the other branch sets an orange text colour on the view, which
                        // stays in place for later plain text.
                        if (currentIndex == slabs.size - 1) {
                            // Last slab - Celebrate member savings
                            val celebrateMemberText = "\uD83C\uDF89 You Just Unlocked $discount/person!"
                            val builder = SpannableStringBuilder()
                            val styledText = SpannableString(celebrateMemberText)
                            styledText.setSpan(
                                ForegroundColorSpan(Color.parseColor("#4CAF50")), // Green color
                                0,
                                celebrateMemberText.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            builder.append(styledText)
                            holder.binding.addMoreText.text = builder
                        } else {
                            // Add more text
                            val addMemberText = "+ Add 1 more to save $discount/person!"
                            holder.binding.addMoreText.text = addMemberText
                            holder.binding.addMoreText.setTextColor(
                                ContextCompat.getColor(adapter.getContext()!!, R.color.orange)
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        }
    }
}
