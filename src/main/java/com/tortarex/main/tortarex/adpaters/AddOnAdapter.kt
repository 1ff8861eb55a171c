/*
 * Shows a list of add-on entries as rows of a name and a count, inflated from
 * cart_suggestion_item. Items come in as an untyped list and are cast to CustomerResponse.AddOn
 * one at a time when each row is bound. A failed bind is only logged. The useDarkText flag is
 * fixed for the adapter's life, so every row gets the same text colour.
 */
package com.tortarex.main.tortarex.adpaters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.models.CustomerResponse

class AddOnAdapter(
    private val context: Context?,
    private val testsList: ArrayList<*>,
    private val useDarkText: Boolean
) : RecyclerView.Adapter<AddOnAdapter.AddOnViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddOnViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.cart_suggestion_item, parent, false)
        return AddOnViewHolder(itemView)
    }

    override fun getItemCount(): Int = testsList.size

    override fun onBindViewHolder(holder: AddOnViewHolder, position: Int) {
        bindAddOn(holder, position)
    }

    private fun bindAddOn(holder: AddOnViewHolder, position: Int) {
        try {
            val cartObj = testsList[holder.absoluteAdapterPosition]
            // An element of any other type throws ClassCastException here. The catch logs it, and
            // the row keeps whatever text its recycled views already held.
            val cart = cartObj as CustomerResponse.AddOn

            holder.nameView.text = cart.name
            holder.countView.text = cart.count

            // Colours are only ever set, never reset. Because the flag cannot change, no row needs
            // the layout's default colour restored.
            if (useDarkText) {
                holder.nameView.setTextColor(Color.parseColor("#393939"))
                holder.countView.setTextColor(Color.parseColor("#393939"))
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    // ViewHolder
    class AddOnViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        val countView: TextView = itemView.findViewById(R.id.testsCount)
    }
}
