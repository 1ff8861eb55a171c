/*
 * Request body for scratching one referral reward: Gson writes user_id and refferal_id, plus
 * whatever BaseRequestClass adds.
 */
package com.tortarex.main.tortarex.referEarn.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ReferScratchRequest(
        @SerializedName("user_id")
        var userId: String? = null,
        @SerializedName("refferal_id")
        var refferalId: String? = null
        ) : BaseRequestClass()
