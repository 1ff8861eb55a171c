/*
 * Models a city health-vitals response as nested data classes: the top-level status and message
 * wrap an optional VitalsData, which holds CityData, whose vitals list carries CityVitalsData
 * entries. Every field is a var, and all but status are nullable.
 */
package com.tortarex.main.tortarex.healthInsight.model

import kotlin.math.roundToInt

data class HealthCityResponse(
    var status: Boolean,
    var message: String? = "",
    var data: VitalsData? = null
) {

    data class VitalsData(
        var city_data: CityData? = null
    )

    data class CityData(
        var vitals: ArrayList<CityVitalsData>? = null,
        var gender: String? = null,
        var age_min: Int? = null,
        var age_max: Int? = null,
        var city_name: String? = null,
        var city_image: String? = null,
        var title: String? = null,
        var subtitle_1: String? = null,
        var subtitle_2: String? = null,
    )

    data class CityVitalsData(
        var vital_name: String? = null,
        var vital_image_path: String? = null,
        var deranged_count: Int? = null,
        var deranged_type: String? = "",
        var percentage: Double? = null,
        var total_sample_size: Int? = null,
        var parameter_id: Int? = null,
        var test_name_mapped: String? = null,
        var blog_category_id: String? = null
    ) {
        fun getPercent(): Int? {
            // A null percentage yields 0, so the result is never null despite the Int? type;
            // otherwise it rounds to the nearest integer, e.g. 42.5 becomes 43 and 42.4 becomes
            // 42.
            return this.percentage?.roundToInt() ?: 0
        }
    }
}
