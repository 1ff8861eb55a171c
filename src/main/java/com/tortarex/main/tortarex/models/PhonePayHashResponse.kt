/*
 * Gson model of a payment-hash reply: a status flag that defaults to false, a message, and a
 * nested Data with the payment fields.
 */
package com.tortarex.main.tortarex.models

import com.google.gson.annotations.SerializedName

data class PhonePayHashResponse(

    @SerializedName("status")
    val status: Boolean = false,

    val message: String? = null,

    val data: Data? = null

) {
    /**
     * The amount arrives as a string, and txnId, amount, redirectUrl and packageName are var, so
     * they can be reassigned after parsing.
     */
    data class Data(

        @SerializedName("checksum")
        val checksum: String? = null,

        @SerializedName("base64_body")
        val base64Body: String? = null,

        @SerializedName("api_end_point")
        val apiEndPoint: String? = null,

        @SerializedName("txnid")
        var txnId: String? = null,

        @SerializedName("amount")
        var amount: String? = null,

        @SerializedName("redirect_url")
        var redirectUrl: String? = null,

        @SerializedName("packageName")
        var packageName: String? = null

    )
}
