/*
 * Holds a payment reply read with Gson: a status flag, an optional message and nested data; fields
 * without annotations keep their Kotlin names as JSON keys.
 */
package com.tortarex.main.tortarex.models

import com.google.gson.annotations.SerializedName

data class PhonePayIntentResponse(
    @SerializedName("status")
    val status: Boolean = false,
    val message: String? = null,
    val data: Data?   = null
) {
    data class Data(
        @SerializedName("redirect_url") val redirectUrl: String? = null,
        @SerializedName("txnid") val txnId: String? = null
    )
}
