/*
 * Gson fills these nested classes from a JSON payment response by their @SerializedName keys:
 * status at the top, transaction details under data, and payer account details under
 * paymentInstrument. All fields are nullable.
 */
package com.tortarex.main.tortarex.models

import com.google.gson.annotations.SerializedName

data class PhonePayResponse(

    @SerializedName("success")
    var success: Boolean? = null,

    @SerializedName("code")
    var code: String? = null,

    @SerializedName("message")
    var message: String? = null,


    @SerializedName("data")
    var `data`: Data? = Data()
) {

    /**
     * Defaulted to an empty instance, so a response with no data key still yields a non-null
     * object whose fields are null.
     */
    data class Data(

        @SerializedName("merchantId")
        var merchantId: String? = null,

        @SerializedName("merchantTransactionId")
        var merchantTransactionId: String? = null,
        @SerializedName("transactionId")
        var transactionId: String? = null,

        @SerializedName("amount")
        var amount: Int? = null,

        @SerializedName("state")
        var state: String? = null,

        @SerializedName("responseCode")
        var responseCode: String? = null,

        @SerializedName("paymentInstrument")
        var paymentInstrument: PaymentInstrument? = PaymentInstrument()
    )

    /**
     * Nested inside Data and also defaulted to an empty instance.
     */
    data class PaymentInstrument(

        @SerializedName("vpa")
        var vpa: String? = null,

        @SerializedName("maskedAccountNumber")
        var maskedAccountNumber: String? = null,

        @SerializedName("ifsc")
        var ifsc: String? = null,

        @SerializedName("utr")
        var utr: String? = null,

        @SerializedName("upiTransactionId")
        var upiTransactionId: String? = null


    )
}
