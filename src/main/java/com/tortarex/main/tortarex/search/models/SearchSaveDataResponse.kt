/*
 * Gson model of a save reply, holding only a status flag and message.
 */
package com.tortarex.main.tortarex.search.models

import com.google.gson.annotations.SerializedName

data class SearchSaveDataResponse(
        @SerializedName("status") var status: Boolean? = false,
        @SerializedName("message") var message: String? = ""
)
