/*
 * Gson-mapped reply to adding a referral: a status flag, a message and the single resulting
 * RefferalList entry under data.
 */
package com.tortarex.main.tortarex.referEarn.models

import com.google.gson.annotations.SerializedName

data class AddReferResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var refferalList: ReferListResponse.RefferalList? = null,

    )
