/*
 * Response mapped through Gson annotations into a status flag, a message and an optional nested
 * payload.
 */
package com.tortarex.main.tortarex.home.models

import com.google.gson.annotations.SerializedName

data class GAEventResponse(

    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: Data? = null

) {

    /**
     * Payload with booking id, event name and a firebase_event flag, each nullable with a null
     * default.
     */
    data class Data(
        @SerializedName("booking_id") var bookingId: String? = null,
        @SerializedName("firebase_event") var firebaseEvent: Boolean? = null,
        @SerializedName("event_name") var eventName: String? = null
    )
}
