/*
 * Shows products in a RecyclerView, one row per Product, with a name, a main price, a
 * struck-through reference price and a plus icon that toggles selection. onCreateViewHolder
 * inflates each row, and onBindViewHolder passes it to bindProduct to fill in. A click on the icon
 * flips that Product's isSelected flag and hands the whole list to the ProductSelectionListener.
 * updateItems swaps the backing list and redraws every row.
 */
package com.tortarex.main.tortarex.search.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.StrikeTextBinding
import com.tortarex.main.tortarex.product.model.Product

/**
 * products may be null, in which case the list has no rows; context must be non-null once a row
 * binds, because it supplies the strike colour.
 */
class ProductListAdapter(
    private var products: List<Product>?,
    private val listener: ProductSelectionListener?,
    private val context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @SuppressLint("SetTextI18n")
    fun bindProduct(holder: ProductViewHolder, position: Int) {
        try {
            // The item is looked up by the holder's own position, not the bound position
            val product = products!![holder.absoluteAdapterPosition]
            holder.binding!!.label.text = product.productName
            // Cleared first because holders are recycled; branches that set no reference price
            // would otherwise show the previous row's text.
            holder.binding.strikeText.text = ""
            // Chooses the main and struck prices from the three amounts; for example, actual 500,
            // healthian 400 and discount 0 skip this branch and take the next, showing ₹400 with
            // ₹500 struck. If no branch matches, the price text is not set here.
            if (product.actualPrice.toInt() > 0 && product.healthianPrice.toInt() > 0 && product.discount_price <= 0 && product.actualPrice == product.healthianPrice) {
                holder.binding.price.text = "₹${product.healthianPrice}"
            } else if (product.actualPrice.toInt() > 0 && product.healthianPrice.toInt() > 0 && product.discount_price <= 0) {
                holder.binding.price.text = "₹${product.healthianPrice}"
                holder.binding.strikeText.text = "₹${product.actualPrice}"

            } else if (product.actualPrice.toInt() > 0 && product.healthianPrice.toInt() > 0 && product.discount_price > 0) {
                holder.binding.price.text = "₹${product.discount_price}"
                holder.binding.strikeText.text = "₹${product.healthianPrice}"
            } else if (product.actualPrice.toInt() > 0 && product.healthianPrice.toInt() <= 0 && product.discount_price <= 0) {
                holder.binding.price.text = "₹${product.actualPrice}"
            } else if (product.actualPrice.toInt() > 0 && product.healthianPrice.toInt() <= 0 && product.discount_price > 0) {
                holder.binding.price.text = "₹${product.actualPrice}"
            } else if (product.actualPrice.toInt() <= 0 && product.healthianPrice.toInt() > 0 && product.discount_price > 0) {
                holder.binding.price.text = "₹${product.healthianPrice}"
            }
            // Equal prices hide the struck text unless a discount is positive; unequal prices
            // always show it, even when no branch above gave it text.
            if (product.healthianPrice == product.actualPrice) {
                holder.binding.price.visibility = View.VISIBLE
                holder.binding.strikeText.visibility = View.GONE
                if (product.discount_price > 0) {
                    holder.binding.strikeText.visibility = View.VISIBLE
                }
            } else {
                holder.binding.strikeText.visibility = View.VISIBLE
            }
            holder.binding.strikeText.setAddStrike(true)
            holder.binding.strikeText.setStrikeColor(ContextCompat.getColor(context!!,R.color.secondary_txt_color))
            // The first row hides its divider but keeps its space, since INVISIBLE still takes up
            // layout room where GONE would not.
            if (holder.absoluteAdapterPosition == 0) holder.binding.divider.visibility =
                View.INVISIBLE
            else holder.binding.divider.visibility = View.VISIBLE
            if (product.isSelected) {
                holder.binding.icon.setImageResource(R.drawable.ic_plus_selected)
            } else {
                holder.binding.icon.setImageResource(R.drawable.ic_plus_unselected)
            }
            // The flag is stored on the Product object itself, so a later rebind of this row reads
            // the new state, and the listener gets the full list to find every selected item.
            holder.binding.icon.setOnClickListener {
                try {
                    if (product.isSelected) {
                        holder.binding.icon.setImageResource(R.drawable.ic_plus_unselected)
                        product.isSelected = false
                    } else {
                        holder.binding.icon.setImageResource(R.drawable.ic_plus_selected)
                        product.isSelected = true
                    }
                    listener?.onSelectionChanged(products)
                } catch (e: Exception) {
                    AppUtils.logException(e);
                }
            }
        } catch (e: Exception) {
            AppUtils.logException(e);
        }
    }

    /**
     * Called after each toggle with the whole list, not just the item that changed.
     */
    interface ProductSelectionListener {
        fun onSelectionChanged(products: List<Product>?)
    }

    override fun getItemCount(): Int {
        try {
            // A null list counts as zero rows.
            return products?.size ?: 0
        } catch (e: Exception) {
            AppUtils.logException(e);
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        val binding = DataBindingUtil.inflate<StrikeTextBinding>(
            LayoutInflater.from(parent.context),
            com.tortarex.main.tortarex.R.layout.popular_test_list_item,
            parent,
            false
        )
        return ProductViewHolder(binding)
    }

    /**
     * Replaces the list reference and redraws every row; no per-item changes are computed.
     */
    fun updateItems(data: List<Product>) {
        try {
            products = data
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e);
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ProductViewHolder.
        bindProduct(holder as ProductViewHolder, position)
    }

    /**
     * The binding is typed nullable but must be non-null, because its root is read during
     * construction.
     */
    class ProductViewHolder(val binding: StrikeTextBinding?) : RecyclerView.ViewHolder(binding!!.root)
}
