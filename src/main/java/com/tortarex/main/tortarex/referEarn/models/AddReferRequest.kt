/*
 * Request body sending a user id and a referral number, serialized by Gson under the user_id and
 * refferal_number keys.
 */
package com.tortarex.main.tortarex.referEarn.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class AddReferRequest (
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("refferal_number")
    var refferal_number: String? = null,

    ):BaseRequestClass()
