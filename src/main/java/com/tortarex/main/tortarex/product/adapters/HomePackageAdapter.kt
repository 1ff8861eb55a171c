/*
 * Binds the home-screen package cards of a RecyclerView from a product list. onBindViewHolder
 * delegates to bindItem. bindItem fills the name, the test count, a group-offer badge taken from
 * the last multi-coupon slab, a per-person label and a price pair chosen from the actual, tortarex
 * and discount prices. Its click listeners record a screen event through AppUtils.trackScreenEvent
 * before calling the optional ProductListListener. Card width depends on the item count: a single
 * item stretches to the parent, and otherwise each card is 190dp wide. Risky steps have their own
 * try blocks, and an outer one logs anything else.
 */
package com.tortarex.main.tortarex.product.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.DebugLog
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.StrikeTextView
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product

/**
 * listener may be null, in which case taps only record the tracking event. showMargin is fixed per
 * adapter, so every card gets the same margin treatment.
 */
class HomePackageAdapter(
    private val context: Context,
    private var products: List<Product>?,
    private val listener: ProductListListener?,
    private val addOnData: AddOnData?,
    private val showMargin: Boolean = false
) : RecyclerView.Adapter<HomePackageAdapter.HomePackageViewHolder>() {

    private var priceKey: String? = null

    /**
     * bindItem also reads this count to pick the card width, so a list of exactly one item lays
     * out differently.
     */
    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    /**
     * Looks up every card view once when the holder is created; bindItem reads them through
     * with(holder).
     */
    inner class HomePackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productNameView: TextView = view.findViewById(R.id.product_name)
        val onlyTortarexPriceLayout: LinearLayout = view.findViewById(R.id.only_tortarex_price)
        val noOfTestsView: TextView = view.findViewById(R.id.no_of_tests)

        val actualPriceView: StrikeTextView = view.findViewById(R.id.actual_price_new)
        val tortarexPriceView: TextView = view.findViewById(R.id.tortarex_price_new)
        val detailCardView: CardView = view.findViewById(R.id.bv_view_detail)
        val bookNowView: TextView = view.findViewById(R.id.bookNow)
        val perPersonView: TextView = view.findViewById(R.id.perPersonText)
        val groupOfferLayout: LinearLayout = view.findViewById(R.id.groupOfferLayout)
        val groupOfferText: TextView = view.findViewById(R.id.groupOfferTxt)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomePackageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_product_home, parent, false)
        return HomePackageViewHolder(view)
    }

    override fun onBindViewHolder(holder: HomePackageViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Indexes the list by absoluteAdapterPosition rather than the position argument. A holder
     * without an adapter position gives NO_POSITION (-1), which throws, and the outer catch then
     * skips the whole bind.
     */
    @SuppressLint("SetTextI18n")
    fun bindItem(holder: HomePackageViewHolder, position: Int) {
        try {
            with(holder) {

                val product = products!![this.absoluteAdapterPosition]
                if (product != null) {
                    productNameView.text = product.productName
                }

                if (product != null) {
                    noOfTestsView.text = "${product.noOfTestsString}" + " Tests"
                }
                try {
                    // Shows the discount of the last slab, e.g. slabs of 10, 20 and 30 give "UPTO
                    // 30% OFF". A null product throws here and skips only this block.
                    // Shown only when the slab list is not null and has items.
                    if (product!!.isMultiCouponPackage && !product.multiCouponPackageSlab.isNullOrEmpty()) {
                        groupOfferLayout.visibility = View.VISIBLE

                        var slabCount = product.multiCouponPackageSlab?.size

                        // index = slabCount - 1
                        val slab = product.multiCouponPackageSlab!![slabCount?.minus(1)!!]
                        // A last slab with no discountValue leaves the badge visible with its text
                        // from the layout or a previous bind.
                        slab?.discountValue?.let {
                            groupOfferText.setText("UPTO $it% OFF")

                        }
                    } else {
                        groupOfferLayout.visibility = View.GONE
                    }


                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // The values are raw pixels, not dp, so the visible gap varies with screen
                // density. Nothing here resets the margins.
                if (showMargin) {
                    val params = detailCardView.layoutParams as ViewGroup.MarginLayoutParams
                    // Margins (left, top, right, bottom) in pixels
                    params.setMargins(0, 32, 32, 0)
                    // Apply the updated LayoutParams to the view
                    detailCardView.layoutParams = params
                    detailCardView.requestLayout()
                }
                AppPreferences.getInstance()
                priceKey = product?.productType + "_mrp_only"
                DebugLog.debug("debug_price", "" + product?.actualPrice)
                DebugLog.debug("debug_price_1", "" + product?.healthianPrice)
                DebugLog.debug("debug_price_2", "" + product?.discount_price)
                try {
                    // The per-person label shows only when cust_count is above 1. A null product
                    // throws here, and only this step is skipped.
                    if (product!!.cust_count > 1) perPersonView.visibility = View.VISIBLE else perPersonView.visibility = View.GONE
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // Branch order matters. When both prices are positive and there is no discount,
                // equal prices show one price and unequal ones strike the actual price. A positive
                // discount shows the discount price over the struck tortarex price. A positive
                // actual price alone is shown by itself. Any other combination leaves the price
                // texts from the previous bind. Positivity is checked after toInt(), equality on
                // the raw values.
                if (product!!.actualPrice.toInt() > 0 && product.healthianPrice.toInt() > 0 && product.discount_price <= 0 && product.actualPrice == product.healthianPrice) {
                    tortarexPriceView.text = product.tortarexPriceString
                }
                else if (product.actualPrice.toInt()>0 && product.healthianPrice.toInt()>0 && product.discount_price<=0){
                    tortarexPriceView.text = product.tortarexPriceString
                    actualPriceView.setStrikeColor(ContextCompat.getColor(context, R.color.light_gray))
                    actualPriceView.addStrike = true
                    actualPriceView.text = product.actualPriceString
                    actualPriceView.visibility = View.VISIBLE
                }
                else if (product.actualPrice.toInt() > 0 && product.healthianPrice.toInt() > 0 && product.discount_price > 0) {
                    try {
                        tortarexPriceView.text = product.discountPriceString
                        actualPriceView.text = product.tortarexPriceString
                        actualPriceView.visibility = View.VISIBLE
                        actualPriceView.setStrikeColor(
                            (ContextCompat.getColor(
                                context,
                                R.color.light_gray
                            ))
                        )

                        actualPriceView.addStrike = true
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }

                } else if (product.actualPrice.toInt() > 0 && product.healthianPrice.toInt() <= 0 && product.discount_price <= 0) {
                    tortarexPriceView.text = product.actualPriceString
                    actualPriceView.visibility = View.GONE
                }

                try {
                    // This runs after the branches, so equal actual and tortarex prices hide the
                    // struck view even when a discount is shown.
                    if (product.actualPrice == product.healthianPrice) {
                        tortarexPriceView.visibility = View.VISIBLE
                        actualPriceView.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                // Tracking and onDetailClick share one try, so a tracking failure also skips the
                // detail call.
                detailCardView.setOnClickListener {
                    try {

                        AppUtils.trackScreenEvent(
                            context,
                            "User tap on the card of any of the popular packages " +
                                    "to view the details on home screen",
                            "n_home_popular_blood_detail",
                            "HomePage"
                        )
                        if (listener != null) {
                            listener.onDetailClick(products, this.absoluteAdapterPosition)
                        }

                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }

                // Unlike the detail card, tracking and the cart call sit in separate try blocks,
                // so a tracking failure still lets onAddToCartClick run.
                bookNowView.setOnClickListener {
                    try {
                        AppUtils.trackScreenEvent(
                            context,
                            "User tap on the book now CTA on any of the packages on home screen",
                            "n_home_popular_blood_book_now",
                            "HomePage"
                        )
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                    try {
                        if (listener != null) {
                            listener.onAddToCartClick(
                                products,
                                this.absoluteAdapterPosition
                            )
                        }
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
                // Stays 0 if reading the display density fails, and in the multi-item case the
                // card width is then set to 0.
                var width = 0f
                try {
                    val scale: Float = context.getResources().getDisplayMetrics().density
                    // Converts 190dp to pixels with rounding. Density 2.75 gives 190*2.75+0.5 =
                    // 523.0, so 523 px after toInt(); density 3 gives 570.5, so 570 px.
                    width = (190 * scale + 0.5f)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                var paramsDetailCardView = detailCardView.getLayoutParams()
                var paramsProductNameView = productNameView.getLayoutParams()

                // itemCount is the size of the whole list, not a property of this row. A one-item
                // list lets the name wrap to two lines at content height and stretches the card to
                // the parent width. With more items only the card width changes, and the name's
                // height and line limit are left as they were.
                if (itemCount == 1) {
                    paramsProductNameView.height = ViewGroup.LayoutParams.WRAP_CONTENT

                    productNameView.setMaxLines(2)
                    paramsDetailCardView.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    paramsDetailCardView.width = width.toInt()
                }

                // Apply the updated layout params
                detailCardView.setLayoutParams(paramsDetailCardView)
            }
        } catch (e: java.lang.Exception) {
            // Catches what the inner blocks do not, such as a null list or an invalid position,
            // and leaves the row as last bound.
            AppUtils.logException(e)
        }
    }
}
