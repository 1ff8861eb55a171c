/*
 * Response model for booking years; the nested Data maps the JSON keys year_list and current_year
 * to camel-case properties.
 */
package com.tortarex.main.tortarex.models

import com.google.gson.annotations.SerializedName

data class BookingYearListResponse (

        var message : String? = null,
        var status : Boolean? = null,
        var data: Data? = null
) {
    data class Data (
            @SerializedName("year_list")
            var yearList: ArrayList<String?>? = arrayListOf(),
            @SerializedName("current_year")
            var currentYear: String? = null
    )
}
