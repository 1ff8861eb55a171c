/*
 * Gson model of the booking reply: a status flag, a message, and nested Data holding the booking
 * id, subscription id, opt-in flag and integer price figures.
 */
package com.tortarex.main.tortarex.quickBooking.model

import com.google.gson.annotations.SerializedName

data class QBookingResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var `data`: Data? = Data(),
) {
    data class Data(
        @SerializedName("booking_id") var bookingId: String? = null,
        @SerializedName("subscription_id") var subscriptionId: Int? = null,
        @SerializedName("opt_in_status") var optInStatus: Boolean? = null,
        @SerializedName("order_price") var orderPrice: Int? = null,
        @SerializedName("discount") var discount: Int? = null,
        @SerializedName("cart_value") var cartValue: Int? = null,
    )
}
