/*
 * Shows a fixed list of HerbvedProductModelNew.HerbvedData products, one herbved_care_row_layout
 * row each, with the original price struck through. Tapping a row's view-product button opens
 * WebActivity with the item's redirectToProduct value. Data binding fills the row from the model.
 * Nothing in this class replaces the list after construction.
 */
package com.tortarex.main.tortarex.hrebved.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.WebActivity
import com.tortarex.main.tortarex.databinding.HerbvedProductItemBinding3
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModelNew

/**
 * The list is read by reference and by position only. The adapter exposes no update method.
 */
class HerbvedCareAdapter(private val context: Context, private var items: ArrayList<HerbvedProductModelNew.HerbvedData>) :
    RecyclerView.Adapter<HerbvedCareAdapter.CareViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CareViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.herbved_care_row_layout, parent, false
        )
        // The cast only succeeds if herbved_care_row_layout generates HerbvedProductItemBinding3.
        // Otherwise onCreateViewHolder throws, because it has no try/catch.
        return CareViewHolder(binding as HerbvedProductItemBinding3)
    }

    override fun onBindViewHolder(holder: CareViewHolder, position: Int) {
      bindItem(holder,position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun bindItem(holder: CareViewHolder, position: Int) {
        try {
            // The item is looked up by the holder's absolute position rather than the position
            // argument. If the lookup throws, the catch below logs it and the row keeps whatever
            // it showed before.
            val data = items[holder.absoluteAdapterPosition]
            holder.bind(data)
            // Strike styling is set again on every bind, because a recycled holder carries its
            // view state over from an earlier row.
            holder.binding.originalPriceText.setStrikeColor(ContextCompat.getColor(context, R.color.secondary_txt_color))
            holder.binding.originalPriceText.setAddStrike(true)
            // Each bind replaces the listener, so a recycled row opens the product of the item it
            // was last bound to.
            holder.binding.viewProductButton.setOnClickListener {
                try {
                    // A null redirectToProduct makes the tap do nothing. Otherwise the value
                    // travels under the "blog" extra, which WebActivity has to read under the same
                    // key.
                    data.redirectToProduct?.let {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("blog", data.redirectToProduct)
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }


        } catch (e: Exception) {
            AppUtils.logException(e)

        }
    }

    /**
     * bind() hands the model to the layout's data binding. executePendingBindings applies it at
     * once, so the row is filled before it is shown.
     */
    class CareViewHolder(val binding: HerbvedProductItemBinding3) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: HerbvedProductModelNew.HerbvedData) {
            binding.setHerbvedData(data)
            binding.executePendingBindings()
        }
    }
}
