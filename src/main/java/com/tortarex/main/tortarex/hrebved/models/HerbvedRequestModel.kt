/*
 * Gson request body extending BaseRequestClass with nullable user and customer ids, serialized as
 * user_id and customer_id, both defaulting to null.
 */
package com.tortarex.main.tortarex.hrebved.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class HerbvedRequestModel(
    @SerializedName("user_id")
    var user_id: String?=null,
@SerializedName("customer_id")
    var customer_id: String?=null
) : BaseRequestClass()
