/*
 * Gson model of a health score reply: a status flag, a message, and a data block. The data block
 * holds a title, an integer score, a comparison line and a list of parameter details, each of them
 * nullable.
 */
package com.tortarex.main.tortarex.personalised.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of hapi/v1/my_tortarex/health_score: the user's score out of 100, a line on how it
 * compares, and the parameters that would improve it.
 */
data class PersonalisedScoreResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("data")
    var data: Data? = null,
    @SerializedName("message")
    var message: String? = null
) {
    /**
     * The JSON key "score" maps to healthScore. parameterDetails starts as an empty list when the
     * key is absent, but an explicit JSON null leaves it null.
     */
    data class Data(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("score")
        var healthScore: Int? = null,
        @SerializedName("average_text")
        var averageText: String? = null,
        @SerializedName("parameter_details")
        var parameterDetails: ArrayList<ParameterDetails>? = ArrayList()
    )

    /**
     * Value and unit arrive as strings, so callers format them without numeric parsing.
     */
    data class ParameterDetails(
        @SerializedName("parameter_name")
        var parameterName: String? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("value")
        var value: String? = null,
        @SerializedName("unit")
        var unit: String? = null
    )
}
