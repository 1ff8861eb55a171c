/*
 * Holds a user id, two date strings, a slot number, a food id and a portion, which Gson writes
 * under the annotated snake_case keys.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * All six properties are required and mutable, and portion is a Float, so fractional amounts pass
 * through unchanged.
 */
data class AddDietRequest(

    @SerializedName("user_id")
    var user_id: String,

    @SerializedName("date")
    var date: String,

    @SerializedName("real_date")
    var real_date: String,

    @SerializedName("slot")
    var slot: Int,

    @SerializedName("food_id")
    var food_id: String,

    @SerializedName("portion")
    var portion: Float,

    ) : BaseRequestClass()
