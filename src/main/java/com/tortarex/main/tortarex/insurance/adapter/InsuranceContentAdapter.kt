/*
 * Renders each List item through data binding. onCreateViewHolder inflates
 * fragment_insurance_content_new_ui as an InsuranceItemBinding, and bindItem passes the item at
 * the given position to ContentViewHolder.bindData, which sets it on the binding. The layout's own
 * binding expressions decide what each row shows.
 */
package com.tortarex.main.tortarex.insurance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.InsuranceItemBinding
import com.tortarex.main.tortarex.insurance.models.Data
import com.tortarex.main.tortarex.insurance.models.List

import java.util.ArrayList

class InsuranceContentAdapter(
    private var context: Context,
    private val items: ArrayList<List>, private val insuranceData: Data?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast requires that the inflated layout's binding is an InsuranceItemBinding; otherwise a
     * ClassCastException is thrown here, outside any catch.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = ContentViewHolder(
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.fragment_insurance_content_new_ui,
            parent,
            false
        ) as InsuranceItemBinding
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        bindItem(holder as ContentViewHolder, position)
    }

    fun bindItem(
        holder: ContentViewHolder,
        position: Int,
    ) {
        try{
        // The position argument is used directly as the index; an index outside items throws, and
        // the catch below logs it.
        items[position].apply {
            holder.bindData(this)
        }
        } catch (e: java.lang.Exception) {
            AppUtils.logException(e)
        }
    }

    class ContentViewHolder(private val binding: InsuranceItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: List) {
            binding.item = data
            // Runs the pending bindings at once, so the row's views show this item before it is
            // drawn instead of on a later frame.
            binding.executePendingBindings()
        }
    }
}
