/*
 * Shows a list of risk reason strings as numbered single-text rows. A null list counts as empty,
 * and a null entry leaves its row's text unchanged.
 */
package com.tortarex.main.tortarex.hrebved.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.SingleTextBinding8

/**
 * A null items list gives zero rows, so nothing is ever bound.
 */
class RiskReasonAdapter(private val context: Context?, private var items: ArrayList<String>?) :
    RecyclerView.Adapter<RiskReasonAdapter.ReasonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.risks_reason_row, parent, false
        )
        return ReasonViewHolder(binding as SingleTextBinding8)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        bindItem(holder,position)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    private fun bindItem(holder: ReasonViewHolder, position: Int) {
        try {
            val data = items?.get(holder.absoluteAdapterPosition)
            if (data!=null){
                // The number comes from the position argument plus one, so position 0 shows "1. "
                // followed by the string.
                holder.binding?.reasonText?.setText("${position+1}. ${data}")
            }

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    /**
     * The binding must not be null at construction, because binding!! is dereferenced to give the
     * superclass its root view.
     */
    class ReasonViewHolder(val binding: SingleTextBinding8?) : RecyclerView.ViewHolder(binding!!.root) {

    }
}
