/*
 * Holds a goal option with its name, image and selection state. Equality and copy use only name.
 */
package com.tortarex.main.tortarex.dietPlanner.model

data class HealthGoalInnerModel(
    var name: String,
){
 var image : Int = 0
 var isSelected : Boolean = false
}
