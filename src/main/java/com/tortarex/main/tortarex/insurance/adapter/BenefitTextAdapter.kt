/*
 * Binds a nullable list of strings to RecyclerView rows inflated from benefit_row through data
 * binding. A null list counts as zero items. Each bind sets the row's text only when the string at
 * that position is non-empty; otherwise a recycled row keeps the text it showed before.
 */
package com.tortarex.main.tortarex.insurance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.TextOnlyBinding2

class BenefitTextAdapter(
    private val context: Context?,
    private val items: ArrayList<String>?
) :
    RecyclerView.Adapter<BenefitTextAdapter.BenefitTextViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitTextViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<TextOnlyBinding2>(
                inflater,
                R.layout.benefit_row,
                parent,
                false
            )

        return BenefitTextViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }


    override fun onBindViewHolder(holder: BenefitTextViewHolder, position: Int) {
        try {
            // Uses absoluteAdapterPosition rather than the position argument; an index out of
            // range throws, and the error is only logged.
            val item = items?.get(holder.absoluteAdapterPosition)
            if(!item.isNullOrEmpty()){
                holder.getBinding()?.textView?.text = item
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    class BenefitTextViewHolder(private val binding: TextOnlyBinding2?) :
        RecyclerView.ViewHolder(binding!!.root) {
        fun getBinding(): TextOnlyBinding2? {
            return binding
        }

    }

}
