/*
 * Gson-mapped reply to a confirmation, holding only a status flag and message.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName

data class MDPConfirmationResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
