/*
 * Gson model pairing a search text with its string id.
 */
package com.tortarex.main.tortarex.search.models

import com.google.gson.annotations.SerializedName

data class SearchValue(
        @SerializedName("text") var text: String? = null,
        @SerializedName("id") var id: String? = null
)
