/*
 * Maps a JSON reply with a status flag and a message, bound by Gson field names.
 */
package com.tortarex.main.tortarex.freeText.models

import com.google.gson.annotations.SerializedName

data class FreeTextFeedbackResponse(
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("message") val message: String? = null
)
