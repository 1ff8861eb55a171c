/*
 * Fills the corporate_row items of a RecyclerView from a product list. onCreateViewHolder inflates
 * a row, and the view holder looks up its views once. onBindViewHolder hands off to bindItem,
 * which writes the text and prices. bindItem also wires three click listeners that pass the whole
 * list and the holder's current adapter position to ProductListListener. Whether a coupon applies
 * comes from constructor data, so every row takes the same price branch. Exceptions inside
 * bindItem are logged through AppUtils.logException rather than thrown.
 */
package com.tortarex.main.tortarex.product.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.StrikeTextView
import com.tortarex.main.tortarex.corporateRegistration.model.CorporatePackageResponse
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product

/**
 * Binds corporate package rows. When couponData is present, every row shows the coupon code and a
 * price cut by co_percentage_value. Otherwise the row shows the plain tortarex and actual
 * prices.
 */
class CorporatePackageAdapter(
    private val context: Context,
    private var products: List<Product>?,
    private val listener: ProductListListener,
    private val addOnData: AddOnData?,
    private val couponData: CorporatePackageResponse.CouponData?,
    private val corporateData: CorporatePackageResponse.Data
) : RecyclerView.Adapter<CorporatePackageAdapter.CorporateViewHolder>() {

    private var priceKey: String? = null

    /**
     * A null list counts as zero items, so no row is ever bound from it.
     */
    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    /**
     * Finds each row view once when the holder is created, so a bind only sets content; bindItem
     * reaches these fields through with(holder).
     */
    inner class CorporateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productNameView: TextView = view.findViewById(R.id.product_name)
        val onlyTortarexPriceLayout: LinearLayout = view.findViewById(R.id.only_tortarex_price)
        val offerCard: MaterialCardView = view.findViewById(R.id.card_layout_offer)
        val noOfTestsView: TextView = view.findViewById(R.id.no_of_tests)

        val includedTestsView: TextView = view.findViewById(R.id.included_tests_description)
        val actualPriceView: StrikeTextView = view.findViewById(R.id.actual_price_new)
        val tortarexPriceView: TextView = view.findViewById(R.id.tortarex_price_new)
        val couponCodeView: TextView = view.findViewById(R.id.coupon_code)
        val viewDetailCard: MaterialCardView = view.findViewById(R.id.bv_view_detail)
        val viewDetailTextView: TextView = view.findViewById(R.id.bv_view_detail_txt)
        val bookNowButton: MaterialButton = view.findViewById(R.id.iv_book_now)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CorporateViewHolder {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.corporate_row, parent, false)
        return CorporateViewHolder(view)
    }

    override fun onBindViewHolder(holder: CorporateViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Binds by the position argument, while the listeners read absoluteAdapterPosition at tap time
     * and so follow later moves. The whole bind sits in one try, so a failure partway leaves the
     * remaining views as last bound.
     */
    @SuppressLint("SetTextI18n")
    fun bindItem(holder: CorporateViewHolder, position: Int) {
        try {
            with(holder) {

                // Reads the product at the bind position.
                // A null list throws here, and the outer catch leaves the row as it was last
                // bound.
                val product = products!![position]
                if (product != null) {
                    productNameView.text = product.productName
                }

                if (product != null) {
                    noOfTestsView.text = product.noOfTestsString
                }
                try {
                    // Either add-on flag hides Book Now and neither shows it. With no addOnData,
                    // the button keeps its visibility from the layout or a previous bind.
                    if (addOnData != null) {
                        if (addOnData.isMemberAdd || addOnData.isPackageAdd) {
                            bookNowButton.visibility = View.GONE
                        } else {
                            bookNowButton.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                if (product != null) {
                    // AppUtils.fromHtml renders the bold label, and the product's included-tests
                    // string follows it.
                    includedTestsView.text = AppUtils.fromHtml("<font color='black'><b>Test Included:</b></font> ${product.includedTestsString}")
                }
                AppPreferences.getInstance()
                if (product != null) {
                    priceKey = product.productType + "_mrp_only"
                }
                if (couponData != null) {
                    offerCard.visibility = View.VISIBLE
                    couponCodeView.text = couponData.coupon_code
                    // With a coupon, the tortarex price moves into the struck-through view and
                    // the computed coupon price becomes the main price.
                    actualPriceView.text = product?.tortarexPriceString
                    actualPriceView.visibility = View.VISIBLE
                    actualPriceView.setStrikeColor(
                        ContextCompat.getColor(
                            context,
                            R.color.secondary_txt_color
                        )
                    )
                    actualPriceView.addStrike = true

                    // Example: healthianPrice 999 and co_percentage_value 15 give 999*15/100 = 149
                    // in integer division, so the main price shows ₹850. A null product or price
                    // throws at the !!, and the outer catch leaves the main price as last bound.
                    var price = (product?.healthianPrice?.toInt())!!
                    var percentageDiff = (price * couponData.co_percentage_value) / 100

                    price -= percentageDiff
                    tortarexPriceView.text = "\u20b9" + price
                } else {
                    // A price_show of 1 only makes the plain-price layout visible; this branch
                    // never hides it.
                    if (corporateData.price_show == 1) {
                        onlyTortarexPriceLayout.visibility = View.VISIBLE
                    }
                    offerCard.visibility = View.GONE
                    // Without a coupon, the tortarex price is the main price and the actual price
                    // is struck. actualPriceView's visibility is not set here, so it stays as the
                    // layout or the last bind left it.
                    tortarexPriceView.text = product?.tortarexPriceString
                    actualPriceView.setStrikeColor(
                        ContextCompat.getColor(
                            context,
                            R.color.secondary_txt_color
                        )
                    )
                    actualPriceView.addStrike = true
                    actualPriceView.text = product?.actualPriceString

                }
                // The position is read when tapped, not when bound.
                bookNowButton.setOnClickListener {
                    listener.onAddToCartClick(
                        products,
                        this.absoluteAdapterPosition
                    )
                }
                // Taps while the holder has no adapter position are ignored. The product is marked
                // customized before onDetailClick, so the listener already sees the flag.
                viewDetailCard.setOnClickListener {
                    if (this.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    products!![this.absoluteAdapterPosition].setCustomized(true)
                    listener.onDetailClick(
                        products,
                        this.absoluteAdapterPosition
                    )
                }
                // Same handling as the detail card, so a tap on either view reaches onDetailClick.
                viewDetailTextView.setOnClickListener {
                    if (this.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    products!![this.absoluteAdapterPosition].setCustomized(true)
                    listener.onDetailClick(
                        products,
                        this.absoluteAdapterPosition
                    )
                }

            }
        } catch (e: Exception) {
            // Logs instead of rethrowing, so one bad product leaves its row partly bound without
            // crashing the list.
            AppUtils.logException(e)
        }
    }
}
