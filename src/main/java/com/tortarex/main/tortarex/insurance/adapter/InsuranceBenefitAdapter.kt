/*
 * Shows insurance benefits as rows with a title, a subtitle, a dashed connector and an availed
 * badge. BenefitViewHolder looks the views up once per row and exposes them through getters.
 * onBindViewHolder sets every one of them on each bind, so a recycled row carries nothing over
 * from an earlier item.
 */
package com.tortarex.main.tortarex.insurance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitList

class InsuranceBenefitAdapter(
    private val context: Context,
    private val items: ArrayList<InsuranceBenefitList>
) :
    RecyclerView.Adapter<InsuranceBenefitAdapter.BenefitViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemLayout = R.layout.insuranse_benifit_row
        val itemView = inflater.inflate(itemLayout, parent, false)
        return BenefitViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        try {
            val item = items[holder.absoluteAdapterPosition]
            holder.getTitleView().text = item.title
            holder.getSubtitleView().text = item.subtitle
            // The dashed line is hidden only on the last row: with 3 items, positions 0 and 1 show
            // it and position 2 does not.
            if (holder.absoluteAdapterPosition == items.size - 1) {
                holder.getDashLine().visibility = View.GONE
            } else {
                holder.getDashLine().visibility = View.VISIBLE
            }
            // GONE removes the badge from the layout entirely, not just from sight, when the
            // benefit is not availed.
            if (item.availed)
                holder.getAvailedCard().visibility = View.VISIBLE
            else
                holder.getAvailedCard().visibility = View.GONE

        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }


    class BenefitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These fields are non-null, so a row layout missing any of these ids fails when the
         * holder is created.
         */
        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val subtitleView: TextView = itemView.findViewById(R.id.sub_title)
        private val dashLine: View = itemView.findViewById(R.id.dash_line)
        private val availedCard: View = itemView.findViewById(R.id.availed_card)
        fun getAvailedCard(): View {
            return availedCard
        }

        fun getDashLine(): View {
            return dashLine
        }

        fun getSubtitleView(): TextView {
            return subtitleView
        }

        fun getTitleView(): TextView {
            return titleView
        }
    }

}
