/*
 * Request body carrying only the user id under user_id, plus whatever BaseRequestClass adds.
 */
package com.tortarex.main.tortarex.referEarn.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class AwardListRequest(
    @SerializedName("user_id")
    var userId: String? = null,

    ): BaseRequestClass()
