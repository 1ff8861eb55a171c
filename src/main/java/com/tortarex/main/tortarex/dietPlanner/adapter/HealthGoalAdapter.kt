/*
 * Builds one row per health goal category, and each row holds three nested grids of three columns.
 * The first grid shows the category's own items, the second the shared food types, and the third
 * the shared activities. Each grid gets a new HealthGoalInnerAdapter on every bind, tagged with
 * the default goal kind, "food" or "activity", and all of them report to the same listener.
 * Because the inner adapters are recreated, the selection that survives a rebind is the one stored
 * in each item's selected flag.
 */
package com.tortarex.main.tortarex.dietPlanner.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.R
import com.tortarex.main.tortarex.dietPlanner.adapter.HealthGoalInnerAdapter.HealthGoalInnerListener
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster.Categoryitems
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster.HealthGoals

class HealthGoalAdapter(private val context: Context,
                        private val healthGoals: ArrayList<HealthGoals>,
                        private val listener: HealthGoalInnerListener,
                        private val foodTypes: ArrayList<Categoryitems>,
                        private val activities: ArrayList<Categoryitems>) : RecyclerView.Adapter<HealthGoalAdapter.HealthGoalViewHolder>() {
    class HealthGoalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.name)
        val goalRecycler: RecyclerView = itemView.findViewById(R.id.health_goal_recyclerview)
        val foodRecycler: RecyclerView = itemView.findViewById(R.id.health_recyclerview_food)
        val activityRecycler: RecyclerView = itemView.findViewById(R.id.health_recyclerview_activities)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthGoalViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.health_goal_row, parent, false)
        return HealthGoalViewHolder(view)
    }

    override fun getItemCount(): Int {
        return healthGoals.size
    }

    override fun onBindViewHolder(holder: HealthGoalViewHolder, position: Int) {
        try {
            // The goal is read from the holder's current adapter position. A failed lookup or a
            // missing view throws, and the exception is caught and logged.
            val goals: HealthGoals = healthGoals[holder.adapterPosition]
            holder.title.text = goals.category
            // The inner adapter receives the category's item list directly, so selected flags it
            // writes land on this goal's items.
            val goalAdapter = HealthGoalInnerAdapter(context, goals.categoryitems, listener)
            // With three columns, seven items fill rows of 3, 3 and 1.
            holder.goalRecycler.layoutManager = GridLayoutManager(context, 3)
            // Nested scrolling is turned off so this grid moves with the outer list.
            holder.goalRecycler.isNestedScrollingEnabled = false
            holder.goalRecycler.adapter = goalAdapter
            // The same food and activity lists are passed to every row. Selected flags set by one
            // row's grid are therefore seen by the other rows' grids.
            val foodAdapter = HealthGoalInnerAdapter(context, foodTypes, listener, "food")
            holder.foodRecycler.layoutManager = GridLayoutManager(context, 3)
            holder.foodRecycler.adapter = foodAdapter
            val activityAdapter = HealthGoalInnerAdapter(context, activities, listener, "activity")
            holder.activityRecycler.layoutManager = GridLayoutManager(context, 3)
            holder.activityRecycler.isNestedScrollingEnabled = false
            holder.activityRecycler.adapter = activityAdapter
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
}
