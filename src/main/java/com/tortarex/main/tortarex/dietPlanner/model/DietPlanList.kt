/*
 * Models a response that lists diet plans. Gson maps it from the JSON keys named in
 * SerializedName, and the response carries status, message and code alongside the list of DietPlan
 * entries.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.google.gson.annotations.SerializedName

data class DietPlanList(
    @SerializedName("status")
    var status: Boolean = false,
    @SerializedName("message")
    var message: String = "",
    @SerializedName("code")
    var code: Int,
    @SerializedName("data")
    var data: ArrayList<DietPlan>
) {
    /**
     * Every value, macronutrients and calories included, is kept as a string, so callers must
     * parse it before doing any arithmetic; a plan mapped without a key keeps the empty-string
     * default.
     */
    class DietPlan(
        @SerializedName("user_id")
        var user_id: String = "",
        @SerializedName("diet_plan_name")
        var diet_plan_name: String = "",
        @SerializedName("carb")
        var carb: String = "",
        @SerializedName("protien")
        var protien: String = "",
        @SerializedName("fat")
        var fat: String = "",
        @SerializedName("fiber")
        var fiber: String = "",
        @SerializedName("calories")
        var calories: String = "",
        @SerializedName("report_path")
        var report_path: String = "",
        @SerializedName("food_type")
        var food_type: String = "",
        @SerializedName("activity")
        var activity: String = "",
        @SerializedName("health_goal")
        var health_goal: String = "",
        @SerializedName("created_on")
        var created_on: String = "",
    )
}
