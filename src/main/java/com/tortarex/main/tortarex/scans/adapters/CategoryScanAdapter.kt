/*
 * Shows a list of TestMappedData rows with a checkbox on each. Tapping a checkbox flips that
 * item's isAdded flag, redraws the row and passes the whole list to CategoryScanListener. Binding
 * a row also reports the list, and shows the strike text and card only for discounted items. The
 * adapter holds the list it is given rather than a copy, so the flags it flips change the caller's
 * objects.
 */
package com.tortarex.main.tortarex.scans.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.StrikeTestItemBinding
import com.tortarex.main.tortarex.scans.models.TestMappedData

class CategoryScanAdapter(mContext: Context, private var data: ArrayList<TestMappedData>, private val mListener: CategoryScanListener) :
        RecyclerView.Adapter<CategoryScanAdapter.CategoryScanViewHolder>() {

    private val context: Context = mContext

    /**
     * Receives the full current list rather than only the changed item, so the receiver must find
     * the selection itself, for example by filtering on isAdded.
     */
    interface CategoryScanListener {
        fun onCategoriesChanged(categories: MutableList<TestMappedData>)
    }

    override fun getItemCount() = data.size
    class CategoryScanViewHolder(val binding: StrikeTestItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(data: TestMappedData) {
            binding.testData = data
            binding.executePendingBindings()
        }

    }

    override fun onBindViewHolder(holder: CategoryScanViewHolder, position: Int) {
        try {
            // Reads by absoluteAdapterPosition instead of the position argument. An out-of-range
            // index is caught and logged by the outer catch, and the row keeps its old content.
            val item = data[holder.absoluteAdapterPosition]
            holder.bindData(item)
            holder.binding.strikeText.setAddStrike(true)
            holder.binding.strikeText.setStrikeColor(ContextCompat.getColor(context, R.color.secondary_txt_color))

            // A null isAdded counts as unchecked. The state is set on every bind because a
            // recycled view keeps its previous checkbox state.
            holder.binding.checkBox.isChecked = item.isAdded == true

            holder.binding.checkBox.setOnClickListener {
                try {
                    // Null is treated as false, so the first tap on a null flag sets it to true.
                    item.isAdded = !(item.isAdded == true)
                    notifyItemChanged(holder.absoluteAdapterPosition)
                    mListener.onCategoriesChanged(data)
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

            }

            mListener.onCategoriesChanged(data)

            // The struck-through price is shown only when there is a discount
            val actualPrice = item.actualPrice
            val tortarexPrice = item.tortarexPrice
            // If either price is null, the strike text and card are hidden. For
            // example, actual 1000 and price 800 shows the strike, while 800 and 800 hides it.
            if (actualPrice == null || tortarexPrice == null || tortarexPrice >= actualPrice) {
                holder.binding.strikeText.visibility = View.GONE
                holder.binding.card.visibility = View.GONE
            } else {
                holder.binding.strikeText.visibility = View.VISIBLE
                holder.binding.card.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryScanViewHolder {
        val binding: StrikeTestItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.category_scan_row, parent, false)
        return CategoryScanViewHolder(binding)
    }

    fun updateItems(data: ArrayList<TestMappedData>) {
        try {
            this.data = data
            this.notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

}
