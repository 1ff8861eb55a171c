/*
 * Lists diet plans as data-bound rows and shows only the first plan until expand() is called,
 * after which every plan is shown. Each row gets its plan bound into the layout, a title with the
 * plan's calories, and a download button that is visible only when the plan has a report path.
 * Tapping the button sends an analytics event and opens the report through AppUtils. Exceptions
 * raised while binding or expanding are logged through AppUtils and not rethrown.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.databinding.DietPlanItemBinding
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanList

class DietPlanAdapter(private val context: Context,
                      private val listener: DietPlanListener,
                      private var dietPlans: ArrayList<DietPlanList.DietPlan>,
                      private var expanded: Boolean = false) : RecyclerView.Adapter<DietPlanAdapter.DietPlanViewHolder>() {
    class DietPlanViewHolder(val binding: DietPlanItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: DietPlanList.DietPlan) {
            val plans = binding as DietPlanItemBinding
            plans.setDietPlan(data)
            plans.executePendingBindings()
        }
    }

    // While collapsed only the first (current) plan is shown
    override fun getItemCount(): Int {
        // With 3 plans this returns 1 when collapsed and 3 when expanded; with an empty list it
        // returns 0 either way, so no row is built for a plan that does not exist.
        return if (!expanded) minOf(1, dietPlans.size) else dietPlans.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DietPlanViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: DietPlanItemBinding = DataBindingUtil.inflate<DietPlanItemBinding>(
            inflater,
            R.layout.row_diel_plan,
            parent,
            false
        )
        return DietPlanViewHolder(binding)
    }

    interface DietPlanListener {

    }

    /**
     * Nothing in this adapter sets the flag back to false, so the list stays expanded once this
     * runs. Passing true to the constructor shows every plan from the start.
     */
    fun expand() {
        try {
            this.expanded = true
            notifyDataSetChanged()
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: DietPlanViewHolder, position: Int) {
        try {
            // The index comes from the holder's absolute adapter position; if that is out of
            // range, the indexing exception is caught and logged below.
            val model: DietPlanList.DietPlan = dietPlans[holder.absoluteAdapterPosition]
            holder.bind(model)
            // The first row is always labelled as the current plan, so the list must be ordered
            // with the current plan at index 0. For example, 1800 calories gives "Current Plan:
            // 1800+ kcal", and later rows give "Plan: 1800+ kcal".
            if (holder.absoluteAdapterPosition == 0) {
                holder.binding.titleText.text = "Current Plan: " + model.calories + "+ kcal"
            } else {
                holder.binding.titleText.text = "Plan: " + model.calories + "+ kcal"
            }
            // The listener is set again on every bind because holders are recycled, and the
            // closure captures this row's model.
            holder.binding.actionButton.setOnClickListener(View.OnClickListener {
                AppUtils.trackScreenEvent(
                    context,
                    "user clicks on diet plan download button",
                    "diet_plan_download",
                    "DietPlan"
                )
                if (!TextUtils.isEmpty(model.report_path))
                    AppUtils.openFileViewer(context, model.report_path)
            })
            // Both branches set the visibility because a recycled holder keeps whatever visibility
            // the previous row left on the button.
            if (TextUtils.isEmpty(model.report_path)) {
                holder.binding.actionButton.visibility = View.GONE
            } else {
                holder.binding.actionButton.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
