/*
 * Shows a list of strings, one per row of the do_row layout, and writes each string into that
 * row's label. A null list counts as zero rows, and errors during binding are logged rather than
 * thrown.
 */
package com.tortarex.main.tortarex.personalised.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ViewTextBinding

class TextListAdapter(
    private val items: ArrayList<String>?
) : RecyclerView.Adapter<TextListAdapter.TextViewHolder>() {

    inner class TextViewHolder(val binding: ViewTextBinding?) :
        RecyclerView.ViewHolder(binding?.root!!)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TextViewHolder {

        val binding: ViewTextBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.do_row,
            parent,
            false
        )
        return TextViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list yields zero, so RecyclerView never asks to bind a row.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: TextViewHolder,
        position: Int
    ) {
        bindItem(holder, position)
    }


    private fun bindItem(holder: TextViewHolder, position: Int) {
        try {
            // The holder's absolute position picks the string. A null list returns early and
            // leaves whatever text the recycled row last showed.
            val item = items?.get(holder.absoluteAdapterPosition) ?: return
            try {
                holder.binding?.labelText?.text = item
            } catch (ex: Exception) {
                AppUtils.logException(ex)
            }
        } catch (ex: Exception) {
            AppUtils.logException(ex)
        }
    }
}
