/*
 * Reply to a scratch request, carrying only a status flag and a message, both null when absent.
 */
package com.tortarex.main.tortarex.referEarn.models

import com.google.gson.annotations.SerializedName

data class ReferScratchResponse(
        @SerializedName("status")
        var status: Boolean? = null,
        @SerializedName("message")
        var message: String?= null
)
