/*
 * Binds a nullable list of untyped items to rows that show a Product's name, parameter count and
 * prices, and wires each row's two click targets. RecyclerView calls onCreateViewHolder to inflate
 * a data-bound row and then onBindViewHolder to fill it, which reads the item at the holder's
 * absolute adapter position and casts it to Product. Every field update, click handler and
 * tracking call sits in its own try block, so a failure in one is logged through
 * AppUtils.logException and the rest of the row still binds. A book click opens
 * SelectMemberActivity and a row click opens ProductDetailActivity, and each click then records a
 * screen event.
 */
package com.tortarex.main.tortarex.homePages.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.LastViewRowBinding
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.model.Product
import com.tortarex.main.tortarex.ui.SelectMemberActivity

/**
 * The list is typed MutableList<*>, so element types are checked only by the cast at bind time;
 * the shown code only reads the list and never reassigns it.
 */
class LastViewedTestsAdapter(
    private val context: Context?,
    private var items: MutableList<*>?
) : RecyclerView.Adapter<LastViewedTestsAdapter.LastViewedViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as empty, so RecyclerView creates and binds no rows.
        return items?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastViewedViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the row gets layout params from it.
        val binding = DataBindingUtil.inflate<LastViewRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.last_view_row,
            parent,
            false
        )
        return LastViewedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LastViewedViewHolder, position: Int) {
        try {
            // Reads by absoluteAdapterPosition rather than the position argument. A null element
            // returns without touching the row's views, and a non-Product element makes the cast
            // throw, which the outermost catch logs.
            val item = items?.get(holder.absoluteAdapterPosition) as Product? ?: return

            try {
                try {
                    // Each field sets VISIBLE or GONE on both branches because holders are
                    // recycled; without the else branch a row could keep a value bound for an
                    // earlier item.
                    if (!item.productName.isNullOrEmpty()) {
                        holder.binding?.tvTestName?.text = item.productName
                        holder.binding?.tvTestName?.visibility = View.VISIBLE
                    } else {
                        holder.binding?.tvTestName?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {
                    // A count of 0 or below hides the line; a count of 12 shows "12 Parameters
                    // Included".
                    if (item.testCount > 0) {
                        holder.binding?.tvParameters?.text = "${item.testCount} Parameters Included"
                        holder.binding?.tvParameters?.visibility = View.VISIBLE
                    } else {
                        holder.binding?.tvParameters?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // Worked example: actual 800, healthian 600, discount 500 gives a shown price of
                // 500 with 600 struck; with discount 0 it gives 600 shown with 800 struck.
                var actualPrice = item.actualPrice
                var healthianPrice = item.healthianPrice
                val discount_price = item.getDiscount_price()
                // With a discount, the regular price is struck out and the discounted price is shown
                if (discount_price > 0) {
                    healthianPrice = discount_price
                    actualPrice = item.healthianPrice
                }

                try {
                    // A null price is treated as 0, so the struck price view is hidden.
                    if ((actualPrice ?: 0) > 0) {
                        holder.binding?.tvActualPrice?.text =
                            context?.getString(R.string.Rs) + actualPrice
                        holder.binding?.tvActualPrice?.visibility = View.VISIBLE
                        holder.binding?.tvActualPrice?.setAddStrike(true)
                        try {
                            // Wrapped on its own so a failure setting the strike colour leaves the
                            // text, visibility and strike already applied.
                            holder.binding?.tvActualPrice?.setStrikeColor(R.color.ap_color)
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    } else {
                        holder.binding?.tvActualPrice?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    if ((healthianPrice ?: 0) > 0) {
                        holder.binding?.tvHealthianPrice?.text =
                            context?.getString(R.string.Rs) + healthianPrice
                        holder.binding?.tvHealthianPrice?.visibility = View.VISIBLE
                    } else {
                        holder.binding?.tvHealthianPrice?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                try {
                    // This runs after both price blocks and sets the final visibility of the
                    // struck price. It is hidden when both prices are non-null and equal,
                    // e.g. 500 and 500 with no discount. Otherwise the visibility set by the
                    // block above is kept.
                    if (actualPrice != null && healthianPrice != null && actualPrice == healthianPrice) {
                        holder.binding?.tvActualPrice?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }



                try {

                    // setOnClickListener replaces any listener from an earlier bind of this
                    // holder, and the lambda captures this bind's item, so the click uses the
                    // product bound here.
                    holder.binding?.btnBook?.setOnClickListener {
                        try {
                            val product = item


                            val selectedPackageId = product.productId
                            // The target screen gets the product id, the whole product under
                            // "param1", and is_cghs set to false.
                            val intent = Intent(context, SelectMemberActivity::class.java)
                            intent.putExtra(
                                "selected_package_id",
                                selectedPackageId
                            )
                            intent.putExtra("param1", product)
                            intent.putExtra("is_cghs", false)

                            // With a null context the !! throws; the catch logs it, and the
                            // tracking call below still runs because it has its own try.
                            context!!.startActivity(intent)


                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "click on last viewed tests",
                                "last_viewed_test_click",
                                "home page"
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                    }

                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

                try {

                    holder.binding?.layoutProduct?.setOnClickListener {
                        try {
                            val product = item


                            val selectedPackageId = product.productId
                            // Unlike the book button, this passes a fresh Product that carries
                            // only the id and type, with its name set to "banner".
                            val prod = Product()
                            prod.productId = selectedPackageId
                            prod.productType = product.productType
                            prod.productName = "banner"
                            val intent = Intent(context, ProductDetailActivity::class.java)
                            intent.putExtra("PRODUCT", prod)
                            intent.putExtra("is_cghs", false)
                            // With a null context navigation is skipped without an error, and the
                            // tracking call still runs.
                            if (context != null) {
                                context.startActivity(intent)
                            }
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }
                        try {
                            AppUtils.trackScreenEvent(
                                context,
                                "click on last viewed tests",
                                "last_viewed_test_click",
                                "home page"
                            )
                        } catch (e: Exception) {
                            AppUtils.logException(e)
                        }

                    }

                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }

    /**
     * binding!! makes a null binding throw at construction, so binding is never null once a holder
     * exists despite its nullable type.
     */
    class LastViewedViewHolder(val binding: LastViewRowBinding?) :
        RecyclerView.ViewHolder(binding!!.root)
}
