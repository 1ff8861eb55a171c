package com.tortarex.main.tortarex.home.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the deranged-parameter refund count: the cashback text shown on the home screen.
 */
data class DerangedCashbackResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("sub_title")
        var subTitle: String? = null,
        @SerializedName("amount")
        var amount: String? = null
    )
}
