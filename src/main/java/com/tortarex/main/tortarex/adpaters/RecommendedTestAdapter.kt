/*
 * Renders recommended test products as cards showing the name, test count, gender, included tests
 * and a price pair, and turns taps into navigation, cart or detail actions. Binding reads the
 * product at the holder's current position and picks which of the actual, Tortarex and discount
 * price strings appear and which is struck through. It then applies the radiology, preference and
 * equal-price overrides, in that order. Radiology products open SearchResultNewActivity directly
 * with a one-item list, and every other product goes to the ProductListListener with the whole
 * list and the position. An optional AddOnData hides the book-now button while member or package
 * add-on mode is on.
 */
package com.tortarex.main.tortarex.adpaters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.AppPreferences
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.common.StrikeTextView
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.models.AppLeadRequest
import com.tortarex.main.tortarex.models.AddOnData
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.search.SearchResultNewActivity

class RecommendedTestAdapter(
        private val context: Context,
        private var products: List<Product>?,
        private val listener: ProductListListener,
        private val addOn: AddOnData?
) : RecyclerView.Adapter<RecommendedTestAdapter.RecommendedTestViewHolder>() {

    /**
     * Rebuilt on every bind from the product type plus "_mrp_only", so a type of "package" gives
     * "package_mrp_only". It names the boolean preference that makes that product type show only
     * its actual price.
     */
    private var priceKey: String? = null

    /**
     * Looks up each child view once, when the holder is created, so a bind only has to set values.
     */
    inner class RecommendedTestViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val productName: TextView = view.findViewById(R.id.product_name)

        val noOfTests: TextView = view.findViewById(R.id.no_of_tests)

        val includedTests: TextView = view.findViewById(R.id.included_tests_description)

        val actualPrice: StrikeTextView = view.findViewById(R.id.actual_price)

        val tortarexPrice: TextView = view.findViewById(R.id.tortarex_price)

        val bookDetailCard: CardView = view.findViewById(R.id.bv_view_detail)

        val bookNowButton: TextView = view.findViewById(R.id.iv_book_now)

        val recommendLayout: LinearLayout = view.findViewById(R.id.recommend_layout)

        val knowMoreButton: TextView = view.findViewById(R.id.know_more_btn)

        val genderText: TextView = view.findViewById(R.id.gender)

        val exclusiveText: TextView = view.findViewById(R.id.exclusive_txt)
    }


    /**
     * Builds a lead from the stored user id, city, location name and gclid plus the given campaign
     * id, and passes it to FreeTextRepository. Any failure is logged and not thrown.
     */
    private fun sendLeadRequest(utmId: String) {
        try {
            val appLeadRequest = AppLeadRequest()
            appLeadRequest.user_id = AppPreferences.getInstance()
                    .getUserId(context)
            appLeadRequest.city_id = AppPreferences.getInstance().getCity(context)
            appLeadRequest.lead_city_name = AppPreferences
                    .getInstance().getCurrentLocationName(context)
            appLeadRequest.utm_id = utmId
            appLeadRequest.gclid = AppPreferences.getInstance().getGclId(context)
            FreeTextRepository.INSTANCE.saveLead("", ApiPostRequest(appLeadRequest))
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Tracks the tap before branching. For radiology, the captured product decides the branch, but
     * the item that is sent is read again from the list at the holder's current position. A null
     * product makes the !! throw, and the exception is logged, so the tap ends with no action.
     */
    private fun onBookNowClick(product: Product?, holder: RecommendedTestViewHolder, v: View?) {
        try {
            AppUtils.trackScreenEvent(
                    context, "User tap on the book now button of recommended tests", "n_home_rec_test", "HomePage")
            if (product!!.parameter_type.equals("radiology", ignoreCase = true)) {
                // SearchResultNewActivity receives a single-item list under
                // "selected_search_packages", with is_cghs set to false.
                val selectedProducts = ArrayList<Product?>()
                val selectProduct = products!![holder.absoluteAdapterPosition]
                selectedProducts.add(selectProduct)
                val intent = Intent(context,
                        SearchResultNewActivity::class.java)
                intent.putExtra("is_cghs", false)
                intent.putParcelableArrayListExtra("selected_search_packages", selectedProducts)
                context.startActivity(intent)
            } else {
                // Non-radiology items go to the listener with the full list, so the listener
                // resolves the position itself.
                listener.onAddToCartClick(products, holder.absoluteAdapterPosition)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }

    private fun onCardClick(product: Product?, holder: RecommendedTestViewHolder, v: View?) {
        // Sends the lead first, in its own try, so a failure there still lets the tap navigate.
        try {
            sendLeadRequest("app_recomm_test_details_drop")
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

        try {
            AppUtils.trackScreenEvent(
                    context, "User tap on the card of recommended tests to view the details",
                    "n_home_rec_test_details", "HomePage")
            // This comparison ignores case, like the one in onBookNowClick.
            if (product!!.parameter_type.equals("radiology", ignoreCase = true)) {
                val selectedProducts = ArrayList<Product?>()
                val selectProduct = products!![holder.absoluteAdapterPosition]
                selectedProducts.add(selectProduct)
                val intent = Intent(context,
                        SearchResultNewActivity::class.java)
                intent.putExtra("is_cghs", false)
                intent.putParcelableArrayListExtra("selected_search_packages", selectedProducts)
                context.startActivity(intent)
            } else {
                // Same split as in onBookNowClick, but here non-radiology products open their
                // details through the listener instead of being added to the cart.
                listener.onDetailClick(products, holder.absoluteAdapterPosition)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }

    }


    override fun getItemCount(): Int {
        // A null list gives zero cards.
        return products?.size ?: 0
    }

    private fun bindProduct(holder: RecommendedTestViewHolder, position: Int) {
        try {
            // Uses the holder's current position, not the position argument. A null list makes the
            // !! throw, and the outer catch logs it, leaving the card unbound.
            val product = products!![holder.absoluteAdapterPosition]

            // Resets views on recycled holders: the know-more button always shows and the
            // recommend section always hides.
            holder.knowMoreButton.visibility = View.VISIBLE
            holder.recommendLayout.visibility = View.GONE
            holder.productName.text = product.productName
            holder.noOfTests.text = product.noOfTestsString + " Tests"
            holder.genderText.text = product.gender
            holder.includedTests.text = product.includedTestsString

            try {
                // With no AddOnData, the button keeps whatever visibility it already has.
                if (addOn != null) {
                    if (addOn.isMemberAdd || addOn.isPackageAdd) {
                        holder.bookNowButton.visibility = View.GONE
                    } else {
                        holder.bookNowButton.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)

            }


            val appPref = AppPreferences.getInstance()
            priceKey = product.productType + "_mrp_only"
            // Equal actual and Tortarex prices with no discount show only the Tortarex price.
            if (product.actualPrice > 0 && product.healthianPrice > 0 && product.discount_price <= 0 &&
                    (product.actualPrice == product.healthianPrice)) {
                holder.tortarexPrice.text = product.tortarexPriceString

            } else if (product.actualPrice > 0 && product.healthianPrice > 0 && product.discount_price <= 0) {
                // Example: actual 1000, healthianPrice 800 and discount 0 show the Tortarex price
                // string as the main price, with the actual price string struck through in the
                // secondary colour.
                holder.tortarexPrice.text = product.tortarexPriceString
                holder.actualPrice.visibility = View.VISIBLE
                holder.actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.secondary_txt_color))
                holder.actualPrice.setAddStrike(true)
                holder.actualPrice.text = product.actualPriceString


            } else if (product.actualPrice > 0 && product.healthianPrice > 0 && product.discount_price > 0) {
                // With a discount, for example actual 1000, healthianPrice 800 and discount 600,
                // the struck text holds the Tortarex price string and the main price shows the
                // discount string, so the actual price string is not shown.
                try {
                    holder.actualPrice.text = product.tortarexPriceString
                    holder.actualPrice.visibility = View.VISIBLE
                    holder.actualPrice.visibility = View.VISIBLE
                    holder.actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.secondary_txt_color))
                    holder.actualPrice.setAddStrike(true)
                    holder.tortarexPrice.text = product.discountPriceString
                } catch (e: Exception) {
                    AppUtils.logException(e)

                }


            } else if (product.actualPrice > 0 && product.healthianPrice <= 0 && product.discount_price <= 0) {
                // With no Tortarex or discount price, the actual price becomes the main price.
                // When actualPrice is 0 or below, none of these branches runs and the card keeps
                // the prices it showed before.
                holder.tortarexPrice.text = product.actualPriceString
                holder.actualPrice.visibility = View.GONE
            }
            // Radiology overrides the branches above: the actual price is shown beside the
            // Tortarex price, and the actual price is hidden when the two are equal.
            if (product.parameter_type.equals("radiology", true)) {
                holder.actualPrice.text = product.actualPriceString
                holder.actualPrice.visibility = View.VISIBLE
                holder.tortarexPrice.text = product.tortarexPriceString
                holder.actualPrice.visibility = View.VISIBLE
                if (product.actualPrice == product.healthianPrice) {
                    holder.actualPrice.visibility = View.GONE
                }
            } else if (!product.productName.lowercase().contains("rtpcr")) {
                // Names that contain "rtpcr" in any letter case skip this step. For all other
                // names, a true preference under priceKey shows the actual price as the main price
                // and hides the struck one.
                if (appPref.readBoolean(context, priceKey)) {

                    holder.actualPrice.text = product.actualPriceString
                    holder.actualPrice.visibility = View.GONE
                    holder.actualPrice.setStrikeColor(ContextCompat.getColor(context, R.color.secondary_txt_color))
                    holder.actualPrice.setAddStrike(true)

                    holder.tortarexPrice.text = product.actualPriceString
                }
            }

            try {

                // Runs last, so equal actualPrice and healthianPrice values always end with only
                // the main price visible, whatever the branches above chose.
                if (product.actualPrice == product.healthianPrice) {
                    holder.tortarexPrice.visibility = View.VISIBLE
                    holder.actualPrice.visibility = View.GONE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            // The listeners capture this bind's product and holder, and each rebind replaces them.
            holder.bookNowButton.setOnClickListener { v: View? -> onBookNowClick(product, holder, v) }
            holder.bookDetailCard.setOnClickListener { v: View? -> onCardClick(product, holder, v) }

            // True only when the list holds exactly one product, and that single card then
            // stretches to the parent's width.
            if (products!!.isNotEmpty() && products?.size!! <= 1) {
                try {
                    val layoutParams = holder.bookDetailCard.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    holder.bookDetailCard.layoutParams = layoutParams
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedTestViewHolder {
        // Inflates recomended_row with the parent's context. attachToRoot is false because the
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recomended_row, parent, false)
        return RecommendedTestViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendedTestViewHolder, position: Int) {
        bindProduct(holder, position)
    }


}
