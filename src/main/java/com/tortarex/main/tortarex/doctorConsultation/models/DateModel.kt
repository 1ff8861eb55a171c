/*
 * Date parts held as strings; only isSelected and dateComplete are mutable and defaulted.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

data class DateModel(
    val date: String,
    val day: String,
    val month: String,
    var isSelected: Boolean = false,
    var dateComplete: String? = null
)
