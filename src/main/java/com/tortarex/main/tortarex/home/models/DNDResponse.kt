package com.tortarex.main.tortarex.home.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of setUserDND: whether the setting was stored, with the server's message.
 */
data class DNDResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
