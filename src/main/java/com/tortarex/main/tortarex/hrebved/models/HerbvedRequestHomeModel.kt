/*
 * Gson request body extending BaseRequestClass with a single nullable user id, serialized as
 * user_id.
 */
package com.tortarex.main.tortarex.hrebved.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class HerbvedRequestHomeModel(
    @SerializedName("user_id")
    var user_id: String?=null
) : BaseRequestClass()
