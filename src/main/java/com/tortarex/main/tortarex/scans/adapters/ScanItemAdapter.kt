/*
 * Lists scan items as cards filled through data binding. Tapping a card passes its ScanData to
 * ScanItemListener. updateItems replaces the list and redraws all rows, with no per-item change
 * tracking.
 */
package com.tortarex.main.tortarex.scans.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ScanCategoryItemBinding
import com.tortarex.main.tortarex.scans.models.ScanCategoryResponse

class ScanItemAdapter(mContext: Context, private var data: ArrayList<ScanCategoryResponse.ScanData>, private val mListener: ScanItemListener) :
        RecyclerView.Adapter<ScanItemAdapter.ScanItemViewHolder>() {

    private val context: Context = mContext

    interface ScanItemListener {
        fun onScanSelected(item: ScanCategoryResponse.ScanData)
    }

    override fun getItemCount() = data.size
    class ScanItemViewHolder(val binding: ScanCategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: ScanCategoryResponse.ScanData?) {
            // executePendingBindings applies the bound values at once, so a recycled row shows the
            // new item right away instead of after the next binding pass.
            binding.scanData = data
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: ScanItemViewHolder, position: Int) {
        try {
            val item = data[holder.absoluteAdapterPosition]
            holder.bindData(item)
            // The listener is set again on each bind and captures this item, so a recycled view
            // reports the item it was last bound to. Exceptions thrown by the callback are not
            // caught here.
            holder.binding.scanCard.setOnClickListener {
                mListener.onScanSelected(item)
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanItemViewHolder {
        val binding: ScanCategoryItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.scan_row_adapter_item, parent, false)
        return ScanItemViewHolder(binding)
    }

    fun updateItems(data: ArrayList<ScanCategoryResponse.ScanData>) {
        try {
            this.data = data
            this.notifyDataSetChanged()
        } catch (e: Exception) {
            try {
                AppUtils.logException(e)
            } catch (exp: Exception) {
                AppUtils.logException(exp)
            }
        }
    }

}
