/*
 * Gson target for the offer reply: a status flag and message around a Data block that holds
 * savings texts, the order price and a list of selectable Options.
 */
package com.tortarex.main.tortarex.checkout.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and Gson keeps Data() when
 * data is absent, though an explicit JSON null overwrites it.
 */
data class OnlinePaymentOfferResponse(
    @field:SerializedName("status")
    var status: Boolean? = null,

    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("data")
    var data: Data? = Data()
) {
    data class Data(
        @field:SerializedName("options")
        var options: ArrayList<Options>? = null,

        @field:SerializedName("title")
        var title: String? = null,

        @field:SerializedName("save_amount")
        var saveAmount: Int? = 0,

        @field:SerializedName("save_amount_txt")
        var saveAmountTxt: String? = null,

        @field:SerializedName("save_amount_btn_txt")
        var saveAmountBtnTxt: String? = null,

        @field:SerializedName("save_amount_txt2")
        var saveAmountTxt2: String? = null,
        @field:SerializedName("order_price")
        var orderPrice: Int? = null,
    )

    /**
     * isClaimed has no SerializedName, so Gson maps it to the key isClaimed, and it stays false
     * when that key is missing.
     */
    data class Options(
        @field:SerializedName("id")
        var id: String? = null,

        @field:SerializedName("label")
        var label: String? = null,

        var isClaimed: Boolean? = false,
    )
}
