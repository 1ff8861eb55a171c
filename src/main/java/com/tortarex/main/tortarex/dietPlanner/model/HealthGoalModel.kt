/*
 * Groups goal options under a category. Equality compares only category, not the list.
 */
package com.tortarex.main.tortarex.dietPlanner.model

data class HealthGoalModel(
    var category : String
){
    var listOfCategory : ArrayList<HealthGoalInnerModel> = arrayListOf()
}
