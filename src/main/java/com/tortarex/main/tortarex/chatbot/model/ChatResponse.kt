/*
 * Holds one chat reply that Gson reads from JSON, matching keys through SerializedName, with
 * nested objects for listed tests and support buttons; Parcelize makes each class Parcelable so it
 * can be passed in a Bundle.
 */
package com.tortarex.main.tortarex.chatbot.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All parameters have defaults, so a key missing from the JSON leaves null, or false for
 * first_message.
 */
@Parcelize
data class ChatResponse(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("product")
    var product: Product? = null,
    @SerializedName("sender")
    var sender: String? = null,
    @SerializedName("timestamp")
    var timestamp: String? = null,
    @SerializedName("customer_support")
    var customer_support: CustomerAndSalesButton? = null,
    @SerializedName("sales_support")
    var sales_support: CustomerAndSalesButton? = null,
    @SerializedName("first_message")
    var first_message: Boolean? = false
) : Parcelable {
    /**
     * Both fields may be null when the reply omits them.
     */
    @Parcelize
    data class Product(
        @SerializedName("display")
        var display: Boolean? = null,
        @SerializedName("tests")
        var tests: ArrayList<Tests>? = null
    ) : Parcelable

    /**
     * Used for both customer_support and sales_support.
     */
    @Parcelize
    data class CustomerAndSalesButton(
        @SerializedName("display")
        var display: Boolean? = null,
        @SerializedName("link")
        var link: String? = null,
        @SerializedName("button_text")
        var button_text: String? = null
    ) : Parcelable

    /**
     * One item of Product.tests.
     */
    @Parcelize
    data class Tests(
        @SerializedName("test_id")
        var test_id: String? = null,
        @SerializedName("test_name")
        var test_name: String? = null,
        @SerializedName("test_type")
        var test_type: String? = null
    ) : Parcelable
}
