package com.tortarex.main.tortarex.personalised.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the personalised-status call. Every field may be absent, so callers null-check.
 */
data class PersonalisedStatusResponse(

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(

        @SerializedName("isShowPersonalised")
        var isShowPersonalised: Boolean? = null
    )
}
