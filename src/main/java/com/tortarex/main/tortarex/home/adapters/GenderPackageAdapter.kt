/*
 * Lists gender-specific packages, binding each item through data binding and tinting every card by
 * the adapter's gender. Tapping a card builds a Product from the item's test id and opens
 * ProductDetailActivity with it. onBindViewHolder hands each row to bindItem, which logs any
 * exception instead of throwing.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.MaleFemaleBinding
import com.tortarex.main.tortarex.home.models.MaleFemaleResponse
import com.tortarex.main.tortarex.product.ProductDetailActivity
import com.tortarex.main.tortarex.product.model.Product

/**
 * gender is fixed for the whole adapter, so every row gets the same card colour. A null data list
 * shows no rows.
 */
class GenderPackageAdapter(
    private val context: Context,
    private val data: java.util.ArrayList<MaleFemaleResponse.MaleFemaleData>?,
    private val gender: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun bindItem(holder: GenderPackageHolder, position: Int) {
        try {
            val maleFemaleData = data?.get(position)
            holder.bind(maleFemaleData)

            // Only the exact lowercase strings "male" and "female" set a colour. Any other value,
            // or null, leaves the card with its layout colour.
            if (gender != null) {
                when (gender) {
                    "male" -> holder.binding.cardView.setCardBackgroundColor(Color.parseColor("#EBEFFF"))
                    "female" -> holder.binding.cardView.setCardBackgroundColor(Color.parseColor("#FFEBFE"))
                }
            }

            // The listener captures this row's item. Inside the lambda `this` is the adapter,
            // whose context the companion helper uses to start the activity.
            holder.binding.cardView.setOnClickListener { view ->
                openProductDetail(
                    maleFemaleData,
                    this,
                    view
                )
            }
        } catch (e: Exception) {
            try {
                AppUtils.logException(e)
            } catch (ex: java.lang.Exception) {
                AppUtils.logException(ex)
            }
        }
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Every row uses gender_package_row, inflated through DataBindingUtil into MaleFemaleBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenderPackageHolder {
        val binding: MaleFemaleBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.gender_package_row,
            parent,
            false
        )
        return GenderPackageHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as GenderPackageHolder, position)
    }

    inner class GenderPackageHolder(val binding: MaleFemaleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * data may be null and is passed to the binding unchanged. executePendingBindings updates
         * the views at once.
         */
        fun bind(data: MaleFemaleResponse.MaleFemaleData?) {
            binding.setMaleFemaleData(data)
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Opens product details for the tapped item, marked as a package, and a null item gives a
         * null productId. Any failure, such as the activity failing to start, is logged.
         */
        private fun openProductDetail(
            data: MaleFemaleResponse.MaleFemaleData?,
            adapter: GenderPackageAdapter,
            view: View
        ) {
            try {
                val product = Product()
                product.productId = data?.testId
                product.productType = "package"
                product.productName = "banner"
                val intent = Intent(adapter.context, ProductDetailActivity::class.java)
                intent.putExtra("PRODUCT", product)
                adapter.context.startActivity(intent)
            } catch (e: java.lang.Exception) {
                AppUtils.logException(e)
            }
        }
    }
}
