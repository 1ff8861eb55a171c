/*
 * Gson request body carrying only the user and city ids, sent as user_id and city_id.
 */
package com.tortarex.main.tortarex.quickBooking.model

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class QuickBookingRequest(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("city_id") var cityId: String? = null,
) : BaseRequestClass()
