/*
 * Holds an hour and minute; hour defaults to null, minute to 0.
 */
package com.tortarex.main.tortarex.dietPlanner.model

data class TimeSlotWater(
    var hour:Int?=null,
    var minute: Int? = 0
)
