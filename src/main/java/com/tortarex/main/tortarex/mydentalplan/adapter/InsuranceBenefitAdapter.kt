/*
 * Lists insurance benefits in a RecyclerView via data binding, then adjusts each row by hand after
 * binding. The availed flag shows or hides a card and sets its title. The benefit type chooses the
 * caption, sometimes a new title, and whether the caption's drawables are cleared. Because the
 * type switch runs after the availed step, its title for cashback and dental benefits replaces the
 * availed title. Row taps forward the benefit to the OnBenefitClickListener.
 */
package com.tortarex.main.tortarex.mydentalplan.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.InsuranceBenefitBinding
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitList
import java.util.Locale

class InsuranceBenefitAdapter(private val context: Context, private val listener: OnBenefitClickListener, private var data: ArrayList<InsuranceBenefitList>) : RecyclerView.Adapter<InsuranceBenefitAdapter.InsuranceBenefitViewHolder>() {
    class InsuranceBenefitViewHolder(
        val binding: InsuranceBenefitBinding,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(list: InsuranceBenefitList) {
            binding.setBenefitList(list)
            binding.executePendingBindings()
        }
    }


    private fun onItemClick(data: InsuranceBenefitList, view: View) {
        listener.onBenefitClick(data)
    }


    override fun getItemCount(): Int {
        return data.size
    }

    private fun bindItem(holder: InsuranceBenefitViewHolder, position: Int) {
        try {
            // Reads absoluteAdapterPosition, not the position argument.
            val benefitList = data[holder.absoluteAdapterPosition]
            holder.bind(benefitList)
            holder.itemView.setOnClickListener { view ->
                onItemClick(benefitList, view)
            }

            // Both branches set visibility, so a recycled holder never keeps the previous row's
            // card state.
            if (benefitList.availed) {
                holder.binding.cardView.visibility = View.VISIBLE
                holder.binding.titleText.text = context.getString(R.string.availed)
            } else {
                holder.binding.cardView.visibility = View.GONE
            }

            benefitList.type
            // Matching ignores case via Locale.ROOT, so "MDP_Benefits" hits the first branch. A
            // null type throws here, and the catch logs it after the binding and availed steps
            // have already been applied. Types that match no branch leave the caption unchanged.
            when (benefitList.type!!.lowercase(Locale.ROOT)) {
                "mdp_benefits" -> {
                    holder.binding.valueText.text = "Click here to Book/View your appointment"
                }

                "cashback_benefits" -> {
                    holder.binding.valueText.text = "Click here see all available coupons"
                    holder.binding.titleText.text = context.getString(R.string.coupon_txt)
                }

                "dental_benefits" -> {
                    holder.binding.valueText.text = ""
                    // All-zero resource ids remove the left, top, right and bottom drawables from
                    // the caption.
                    holder.binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    holder.binding.titleText.text = context.getString(R.string.dental_txt)
                }

                "dietician_benefits" -> {
                    holder.binding.valueText.text = "You can schedule this from dashboard"
                    holder.binding.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                "pa_insurance" -> {
                    holder.binding.valueText.text = "Click here to see your policy details"
                }
            }


        } catch (exception: Exception) {
            AppUtils.logException(exception)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceBenefitViewHolder {
        val binding: InsuranceBenefitBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.claim_benefits_row,
            parent,
            false
        )
        return InsuranceBenefitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InsuranceBenefitViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Receives the tapped row's benefit; the adapter always passes a non-null item.
     */
    interface OnBenefitClickListener {
        fun onBenefitClick(selectedItem: InsuranceBenefitList?)
    }
}
