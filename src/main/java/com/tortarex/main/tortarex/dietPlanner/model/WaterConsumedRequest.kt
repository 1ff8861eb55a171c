/*
 * Records one water portion a user consumed on a given date; Gson writes each field under its
 * matching key.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class WaterConsumedRequest(

    @SerializedName("user_id")
    var user_id: String,
    @SerializedName("date")
    var date: String,
    @SerializedName("portion")
    var portion: Int


) : BaseRequestClass()
