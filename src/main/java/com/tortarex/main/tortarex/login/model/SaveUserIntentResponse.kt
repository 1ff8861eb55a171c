package com.tortarex.main.tortarex.login.model

import com.google.gson.annotations.SerializedName

/**
 * Answer of customer/consumer_api/userSuggestionApi: whether the user's suggestion was saved.
 */
data class SaveUserIntentResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
