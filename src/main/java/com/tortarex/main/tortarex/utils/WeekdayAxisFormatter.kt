package com.tortarex.main.tortarex.utils

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeResponse

class WeekdayAxisFormatter(private val weekdays: ArrayList<CalorieIntakeResponse.Data>) :
    IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // The axis value is truncated to an index, e.g. 2.7 reads entry 2. It returns an empty label
        // if that index is out of range or the weekday is null.
        return weekdays.getOrNull(value.toInt())?.weekday ?: ""
    }
}
