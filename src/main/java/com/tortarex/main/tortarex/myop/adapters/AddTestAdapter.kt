/*
 * Shows products as rows with a name, an optional test count, an optional percent-off badge,
 * prices, and a control that switches between add and added. The added state is kept on each
 * Product in its isTestAdded flag, so the list itself carries the selection from one bind to the
 * next. Tapping either control flips that flag and then hands the whole list and the row position
 * to the listener; the adapter does not rebind the row itself. updateTests or setTests replaces
 * the list, and either one redraws every row.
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
import com.tortarex.main.tortarex.databinding.StrikePriceItemBinding
import com.tortarex.main.tortarex.myop.ui.MyopTestListFragment2
import com.tortarex.main.tortarex.product.model.Product

class AddTestAdapter(
    private var tests: List<Product>?,
    private val listener: MyopTestListFragment2.TestListListener?,
    private val context: Context
) : RecyclerView.Adapter<AddTestAdapter.AddTestViewHolder>() {

    /**
     * The flag is set before the callback, so the list the listener receives already marks this
     * product as added. Any exception, including one thrown by the listener, is logged and
     * swallowed.
     */
    private fun onAddClick(product: Product, holder: AddTestViewHolder, view: View) {
        try {
            product.isTestAdded = true
            listener?.onTestSelected(tests, holder.absoluteAdapterPosition)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Restores the add_button drawable and clears the flag before calling back. The row is not
     * rebound here, so the add control only reappears on a later bind.
     */
    private fun onRemoveClick(holder: AddTestViewHolder, product: Product, view: View) {
        try {
            holder.binding.titleText.setBackgroundResource(R.drawable.add_button)
            product.isTestAdded = false
            listener?.onTestToggled(tests, holder.absoluteAdapterPosition)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * The product is read at the holder's current adapter position, and the position argument is
     * used only for the last-row divider. If an exception occurs, it is logged and the remaining
     * steps for that row are skipped, including attaching the click listeners.
     */
    fun bindTest(holder: AddTestViewHolder, position: Int) {
        try {
            val product = tests!![holder.absoluteAdapterPosition]
            val binding = holder.binding
            binding.offerText.text = product.productName
            // A null or zero count hides the line; for example, a count of 5 shows "Includes 5
            // Tests".
            if (product.testCount != null && product.testCount != 0) {
                binding.discountText.text = String.format("Includes %d Tests", product.testCount)
                binding.discountText.visibility = View.VISIBLE
            } else {
                binding.discountText.visibility = View.GONE
            }
            // An added row shows only the icon, which removes the product; any other row shows
            // only the add control.
            if (product.isTestAdded) {
                binding.titleText.visibility = View.GONE
                binding.iconImage.visibility = View.VISIBLE
            } else {
                binding.titleText.visibility = View.VISIBLE
                binding.iconImage.visibility = View.GONE
            }
            // Only a positive percentage shows the badge; for example, 20 gives "20% OFF".
            if (product.discount_percentage > 0) {
                binding.cardView.visibility = View.VISIBLE
                binding.priceText.text = product.discount_percentage.toString() + "% OFF"
            } else {
                binding.cardView.visibility = View.GONE
            }
            // Listeners are reattached on every bind, so a recycled view acts on the product it
            // now shows.
            binding.titleText.setOnClickListener { view -> onAddClick(product, holder, view) }
            binding.iconImage.setOnClickListener { view -> onRemoveClick(holder, product, view) }
            // The last row gets a plain white divider. Every other row gets a new copy of the
            // layout's own divider drawable, or no background if the layout had none.
            if (position == itemCount - 1) {
                binding.dividerView.setBackgroundColor(context.resources.getColor(R.color.white))
            } else {
                binding.dividerView.background = holder.dividerBackground?.newDrawable()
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
                // With a positive discount, the discounted price is the main figure and
                // profile_price is struck out; for example, 400 and 500 show 400 with 500 struck.
                // Otherwise profile_price is the main figure and actualPrice is struck, and the
                // strike is hidden when the two are equal.
                if (discountedPrice > 0) {
                    binding.originalPriceText.text = formattedDiscountPrice
                    binding.strikePriceText.text = formattedProfilePrice
                    // profile_price is compared only when non-null, after toInt, so a null never
                    // hides the strike here.
                    if (profile_price != null && discountedPrice == profile_price.toInt()) {
                        binding.strikePriceText.visibility = View.GONE
                    } else {
                        binding.strikePriceText.visibility = View.VISIBLE
                    }
                } else {
                    binding.originalPriceText.text = formattedProfilePrice
                    binding.strikePriceText.text = formattedActualPrice
                    if (profile_price == actualPrice) {
                        binding.strikePriceText.visibility = View.GONE
                    } else {
                        binding.strikePriceText.visibility = View.VISIBLE
                    }
                }
                binding.strikePriceText.setStrikeColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ap_gray
                    )
                )
                binding.strikePriceText.setAddStrike(true)
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int {
        try {
            if (tests != null) {
                return tests!!.size
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
        return 0
    }

    /**
     * If the layout's generated binding is another class, this cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddTestViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.myop_add_test_list_item,
            parent,
            false
        )
        return AddTestViewHolder(binding as StrikePriceItemBinding)
    }

    /**
     * Accepts null, which empties the list on screen.
     */
    fun updateTests(tests: List<Product>?) {
        try {
            this.tests = tests
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    fun setTests(datumList: List<Product>) {
        tests = datumList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddTestViewHolder, position: Int) {
        bindTest(holder, position)
    }

    inner class AddTestViewHolder(val binding: StrikePriceItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // The divider background from the layout, kept so rows other than the last can restore it.
        val dividerBackground = binding.dividerView.background?.constantState
    }
}
