/*
 * Response carrying a status, a message, an integer code and a single string of data, each bound
 * to its JSON key; code has no default, so it is the one field every construction must supply.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.google.gson.annotations.SerializedName

data class ReportResponse(
    @SerializedName(value = "status")
    var status:Boolean? = null,

    @SerializedName(value = "message")
    var message: String? = null,

    @SerializedName(value = "code")
    var code: Int,

    @SerializedName(value = "data")
    var data: String? = null
)
