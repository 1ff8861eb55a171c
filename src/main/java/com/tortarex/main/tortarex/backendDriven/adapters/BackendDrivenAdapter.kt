/*
 * Renders a vertical list of backend-supplied rows, each showing an optional image loaded by Glide
 * and, when the row has packages, a horizontal nested list built with HomePackageAdapter. Image
 * taps go to the BackendDrivenRowListener, while the ProductListListener is handed to each nested
 * adapter for product events. The row list can be replaced through updateItems, which rebinds
 * every row; a null list shows nothing.
 */
package com.tortarex.main.tortarex.backendDriven.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.backendDriven.models.ApiDrivenResponse
import com.tortarex.main.tortarex.databinding.ImageListBinding
import com.tortarex.main.tortarex.product.ProductListListener
import com.tortarex.main.tortarex.product.adapters.HomePackageAdapter

class BackendDrivenAdapter(
    private val context: Context,
    private var items: List<ApiDrivenResponse.DataList>?,
    private val productListener: ProductListListener?,
    private val listener: BackendDrivenRowListener?
) : RecyclerView.Adapter<BackendDrivenAdapter.BackendDrivenViewHolder>() {

    /**
     * The layout is inflated as backend_driven_row but bound through ImageListBinding, so image,
     * container and recyclerView are read from that binding class.
     */
    class BackendDrivenViewHolder(val binding: ImageListBinding?) : RecyclerView.ViewHolder(binding!!.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackendDrivenViewHolder {
        val binding: ImageListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.backend_driven_row,
            parent,
            false
        )
        return BackendDrivenViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BackendDrivenViewHolder, position: Int) {
        try {
            // The row is looked up by the holder's absolute adapter position rather than the
            // position argument.
            val item = items?.get(holder.absoluteAdapterPosition)
            item?.let { data ->
                if (!data.image.isNullOrEmpty()) {
                    Glide.with(context).load(Uri.parse(data.image)).placeholder(R.drawable.blog_image)
                        .into(holder.binding!!.image)
                    // The click handler is set only for rows whose image string is non-empty, so
                    // rows without an image never report a click.
                    holder.binding.image.setOnClickListener { listener?.onRowClicked() }
                }

                // A null or empty package list hides the whole nested container; otherwise it is
                // shown and refilled on every bind.
                if (data.packages.isNullOrEmpty()) {
                    holder.binding?.container?.visibility = View.GONE
                } else {
                    holder.binding?.container?.visibility = View.VISIBLE
                    // Prices are prepared on the same package list, with the flag false, before
                    // that list is given to the nested adapter.
                    AppUtils.prepareProductPrices(context, data.packages, false)
                    // A new nested adapter is built on each bind, so a recycled row never keeps
                    // packages from its previous item.
                    val rowAdapter = HomePackageAdapter(context, data.packages as List<com.tortarex.main.tortarex.product.model.Product>?, productListener!!, null, true)

                    val recyclerView = holder.binding?.recyclerView
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
                    }
                    if (recyclerView != null) {
                        recyclerView.setAdapter(rowAdapter)
                    }
                    if (recyclerView != null) {
                        // Turning off nested scrolling leaves vertical scrolling to the outer
                        // list.
                        recyclerView.isNestedScrollingEnabled = false
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during binding is only logged, so the row can stay partly bound.
            AppUtils.logException(e)
        }
    }

    interface BackendDrivenRowListener {
        fun onRowClicked()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun updateItems(items: List<ApiDrivenResponse.DataList>?) {
        try {
            this.items = items
            // The whole list is redrawn on every update, with no per-item diffing.
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
