/*
 * Lists risk names one per row and hides the divider under the final row. A tap on a row sends
 * that row's reasons and name to RiskItemClickListener. setRisks swaps in a new list and redraws
 * every row.
 */
package com.tortarex.main.tortarex.hrebved.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.ViewImageTextBinding
import com.tortarex.main.tortarex.hrebved.models.RisksDetailsModel

class RiskParameterAdapter(
    private val context: Context?,
    private var risks: ArrayList<RisksDetailsModel>?,
    private val itemClickListener: RiskItemClickListener
) : RecyclerView.Adapter<RiskParameterAdapter.RiskViewHolder>() {
    /**
     * A null list shows zero rows, and notifyDataSetChanged rebinds every visible row rather than
     * only the changed ones.
     */
    fun setRisks(risks: ArrayList<RisksDetailsModel>?) {
        this.risks = risks
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RiskViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewImageTextBinding>(
            layoutInflater, R.layout.risk_parameter_row, parent, false
        )
        return RiskViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RiskViewHolder, position: Int) {
        // An out-of-range position makes get throw. A null element leaves the row's text and
        // divider as they were from earlier use.
        val blockData: RisksDetailsModel? = risks?.get(holder.absoluteAdapterPosition)
        if (blockData != null) {
            if (holder.binding != null) {
                holder.binding!!.text.text = blockData!!.riskName
            }
            // The divider is hidden on the last row
            if (risks != null && holder.absoluteAdapterPosition == risks!!.size - 1) {
                if (holder.binding != null) {
                    holder.binding!!.divider.visibility = View.INVISIBLE
                }
            } else {
                if (holder.binding != null) {
                    holder.binding!!.divider.visibility = View.VISIBLE
                }
            }
        }
        // The click handler is attached even when the element is null, and in that case it passes
        // null for both the reasons and the name.
        holder.itemView.setOnClickListener { view: View? ->
            itemClickListener.showReasons(
                blockData?.reasons, blockData?.riskName
            )
        }
    }

    override fun getItemCount(): Int {
        return if (risks != null) {
            risks!!.size
        } else 0
    }

    /**
     * The root is read with !!, so a null binding throws when the holder is created.
     */
    class RiskViewHolder(val binding: ViewImageTextBinding?) :
        RecyclerView.ViewHolder(binding!!.root)

    interface RiskItemClickListener {
        fun showReasons(reasons: ArrayList<*>?, riskName: String?)
    }
}
