/*
 * Gson model for a status-and-message response whose data object carries the booking ID in plain
 * and encrypted forms, plus integer pay-at-collection and delivery-status values.
 */
package com.tortarex.main.tortarex.checkout.models

import com.google.gson.annotations.SerializedName

data class ActiveBookingResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: Data? = Data(),
) {

    /**
     * Nested payload in which every field is nullable, so any key missing from the JSON leaves
     * that field null.
     */
    data class Data(
        @SerializedName("booking_id") var bookingId: String? = null,
        @SerializedName("booking_id_encrypted") var bookingIdEncrypted: String? = null,
        @SerializedName("payatcollection") var payAtCollection: Int? = null,
        @SerializedName("delivery_status") var deliveryStatus: Int? = null,
    )
}
