/*
 * Lists the chosen products; each row shows the product name, its price with an optional
 * struck-out comparison price, and a divider under every row except the last. Tapping a row's icon
 * passes the whole list and that row's current position to the listener, and the adapter itself
 * changes nothing. The list is replaced only through setTests, which redraws every row.
 */
package com.tortarex.main.tortarex.myop.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ProductCardBinding
import com.tortarex.main.tortarex.product.model.Product

class SelectedTestAdapter2(
    private var tests: ArrayList<Product>?,
    private val listener: SelectedTestClickListener?,
    private val context: Context
) : RecyclerView.Adapter<SelectedTestAdapter2.SelectedTestViewHolder>() {

    /**
     * Does nothing when the list is null. The position is read at tap time, so it reflects any
     * moves since the row was bound.
     */
    private fun handleItemClick(holder: SelectedTestViewHolder, view: View) {
        if (tests != null) {
            val position = holder.absoluteAdapterPosition
            listener?.onTestClicked(tests, position)
        }
    }

    /**
     * Both the product lookup and the last-row check use the holder's current position rather than
     * the position argument. If an exception occurs, it is logged and the rest of the bind is
     * abandoned.
     */
    fun bindTest(holder: SelectedTestViewHolder, position: Int) {
        try {
            val product = tests!![holder.absoluteAdapterPosition]
            val binding = holder.binding
            binding.priceText.text = product.productName
            binding.iconImage.setOnClickListener { view -> handleItemClick(holder, view) }
            try {
                // For example, with three products only the row at index 2 hides its divider.
                if (tests!!.size - 1 == holder.absoluteAdapterPosition) {
                    binding.dividerView.visibility = View.GONE
                } else {
                    binding.dividerView.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            try {
                val discountedPrice = product.discount_price
                val profile_price = product.healthianPrice
                val actualPrice = product.actualPrice
                val pricePrefix = context.resources.getString(R.string.two_variable_concat)
                val profilePriceString = String.format(context.resources.getString(R.string.rupees_sign_with_amount), "$profile_price")
                val formattedProfilePrice = String.format(pricePrefix, profilePriceString, "")
                val discountPriceString = String.format(context.resources.getString(R.string.rupees_sign_with_amount), "$discountedPrice")
                val formattedDiscountPrice = String.format(pricePrefix, discountPriceString, "")
                val actualPriceString = String.format(context.resources.getString(R.string.rupees_sign_with_amount), "$actualPrice")
                val formattedActualPrice = String.format(pricePrefix, actualPriceString, "")
                // A positive discount is shown with profile_price struck out, unless the two are
                // equal as integers. Otherwise profile_price is shown with actualPrice struck out,
                // unless those two are equal. For example, discount 0, profile 500 and actual 800
                // show 500 with 800 struck.
                if (discountedPrice > 0) {
                    binding.subtitleText.text = formattedDiscountPrice
                    binding.strikePriceText.text = formattedProfilePrice
                    if (profile_price != null && discountedPrice == profile_price.toInt()) {
                        binding.strikePriceText.visibility = View.GONE
                    } else {
                        binding.strikePriceText.visibility = View.VISIBLE
                    }
                } else {
                    binding.subtitleText.text = formattedProfilePrice
                    binding.strikePriceText.text = formattedActualPrice
                    if (profile_price == actualPrice) {
                        binding.strikePriceText.visibility = View.GONE
                    } else {
                        binding.strikePriceText.visibility = View.VISIBLE
                    }
                }
                // The strike styling is applied on every bind, even when the struck text is
                // hidden.
                binding.strikePriceText.setStrikeColor(ContextCompat.getColor(context, R.color.ap_gray))
                binding.strikePriceText.setAddStrike(true)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A null list makes the !! throw; the exception is logged and the count is 0, so this logs on
     * every count call while the list is null.
     */
    override fun getItemCount(): Int {
        return try {
            tests!!.size
        } catch (e: Exception) {
            AppUtils.logException(e)
            0
        }
    }

    /**
     * If the layout's binding is not ProductCardBinding, this cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedTestViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.myop_selected_test_list_item,
            parent,
            false
        )
        return SelectedTestViewHolder(binding as ProductCardBinding)
    }

    /**
     * Accepts null, which leaves no rows on screen.
     */
    fun setTests(tests: ArrayList<Product>?) {
        this.tests = tests
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SelectedTestViewHolder, position: Int) {
        bindTest(holder, position)
    }

    interface SelectedTestClickListener {
        fun onTestClicked(tests: ArrayList<Product>?, position: Int)
    }

    inner class SelectedTestViewHolder(val binding: ProductCardBinding) : RecyclerView.ViewHolder(binding.root)
}
