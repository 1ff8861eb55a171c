/*
 * Gson request body for a quick booking, mapping each property to a snake_case JSON key.
 * paymentType starts as "cod" unless the caller sets another value.
 */
package com.tortarex.main.tortarex.quickBooking.model

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class QBookingRequest(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("time_slot_id") var timeSlotId: String? = null,
    @SerializedName("address_id") var addressId: String? = null,
    @SerializedName("city_id") var cityId: String? = null,
    @SerializedName("payment_type") var paymentType: String? = "cod",
) : BaseRequestClass()
