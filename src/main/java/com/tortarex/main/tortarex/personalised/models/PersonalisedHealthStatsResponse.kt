/*
 * Maps a JSON response onto Kotlin properties with Gson, using SerializedName to tie snake_case
 * keys to camelCase fields. The outer object carries status, HTTP code and message beside a Data
 * payload. That payload nests a Vital with its list of VitalDetails, plus a list of Suggestions.
 */
package com.tortarex.main.tortarex.personalised.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor Gson can use. An absent
 * key keeps its default, such as an empty Data or list, while an explicit JSON null still sets
 * null.
 */
data class PersonalisedHealthStatsResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("data")
    var data: Data? = Data(),
    @SerializedName("httpCode")
    var httpCode: Int? = null,
    @SerializedName("message")
    var message: String? = null
) {
    data class Data(
        @SerializedName("vital")
        var vital: Vital? = Vital(),
        @SerializedName("suggestions")
        var suggestions: ArrayList<Suggestions>? = ArrayList()
    )

    data class Vital(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("vital_details")
        var vitalDetails: ArrayList<VitalDetails>? = ArrayList()
    )

    /**
     * Value stays a String, so numbers arrive as sent and are never parsed here.
     */
    data class VitalDetails(
        @SerializedName("vital_name")
        var vitalName: String? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("unit")
        var unit: String? = null,
        @SerializedName("index")
        var index: Int? = null
    )

    data class Suggestions(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("h1")
        var h1: String? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("check_now")
        var checkNow: Boolean? = null,
        @SerializedName("grid_type")
        var gridType: String? = null,
        @SerializedName("order_id")
        var orderId: String? = null
    )
}
