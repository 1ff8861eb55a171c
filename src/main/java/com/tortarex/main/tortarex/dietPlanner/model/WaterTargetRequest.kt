/*
 * Sets a user's water target as an integer, serialized by Gson under user_id and target.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class WaterTargetRequest(

    @SerializedName("user_id")
    var user_id: String,
    @SerializedName("target")
    var target: Int

) : BaseRequestClass()
