/*
 * Shows each cart package as a row with its name, an optional card with the report time in hours,
 * and a divider that is hidden under the last row. A null list counts as zero rows. Binding reads
 * the package at the holder's absolute adapter position, and any exception is logged through
 * AppUtils rather than thrown.
 */
package com.tortarex.main.tortarex.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.CardContentBinding
import com.tortarex.main.tortarex.models.CartResponse

class CartPackageAdapter(mContext: Context,private var packages : ArrayList<CartResponse.CartPackage>?) :
    RecyclerView.Adapter<CartPackageAdapter.CartPackageViewHolder>() {

    private val context : Context = mContext
    class CartPackageViewHolder(val binding: CardContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CartPackageViewHolder {
        val binding : CardContentBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.report_tat_inner_row, parent, false)
        return CartPackageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list yields 0, so RecyclerView asks for no rows and bindCartPackage is never
        // called.
        return packages?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: CartPackageViewHolder,
        position: Int
    ) {
        bindCartPackage(holder, position)
    }

    fun bindCartPackage(holder: CartPackageViewHolder, position: Int) {
        try {

            val cartPackage = packages?.get(holder.absoluteAdapterPosition)

            holder.binding.valueText.text = cartPackage?.packageName
            // The safe-call chain makes this true for a null package, a null time or an empty
            // string, and each of these hides the whole card. Both branches set visibility, so a
            // recycled holder never keeps an earlier row's card state.
            if (cartPackage?.dealReportTime.isNullOrEmpty()) {
                holder.binding.cardView.visibility =View.GONE
            } else{
                holder.binding.cardView.visibility =View.VISIBLE
                holder.binding.titleText.text = cartPackage?.dealReportTime
                holder.binding.subtitleText.text = "Hours"
            }
            // With 3 packages only position 2 equals size - 1, so only that row loses its divider.
            // The else branch turns the divider back on for reused holders.
            if(packages != null && (packages!!.size - 1) == holder.absoluteAdapterPosition) {
                holder.binding.divider.visibility = View.GONE
            } else {
                holder.binding.divider.visibility = View.VISIBLE
            }
        } catch (e : Exception) {
            AppUtils.logException(e)
        }
    }

}
