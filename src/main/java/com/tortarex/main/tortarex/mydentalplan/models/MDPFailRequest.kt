/*
 * Carries booking, payment and transaction identifiers and a user id as nullable strings, each
 * null unless set.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class MDPFailRequest (
    @SerializedName("booking_id")
    var booking_id: String? = null,
    @SerializedName("payment_type")
    var payment_type: String? = null,
    @SerializedName("paytmOrderId")
    var paytmOrderId: String? = null,
    @SerializedName("txnid")
    var txnid: String? = null,
    @SerializedName("user_id")
    var user_id: String? = null
) : BaseRequestClass()
