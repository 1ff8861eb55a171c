/*
 * Gson maps a booking reply into these classes: a status flag and message at the top, with data
 * wrapping one nested object of order and appointment details.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, but data defaults to a new Data whose list defaults to a new List,
 * so both exist unless set to null.
 */
data class BookAppointmentResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("data") var data: Data? = Data(),
    @SerializedName("message") var message: String? = null

) {
    data class Data(
        @SerializedName("list") var list: List? = List(),
    )

    /**
     * Inside this class, List names this type rather than Kotlin's collection, so the "list" key
     * maps to a single JSON object, not an array.
     */
    data class List(
        @SerializedName("order_id") var order_id: String? = null,
        @SerializedName("cell") var cell: String? = null,
        @SerializedName("appointment_ref") var appointmentRef: Int? = null,
        @SerializedName("appointment_start") var appointmentStart: String? = null,
        @SerializedName("result") var result: String? = null,
        @SerializedName("dob") var dob: String? = null,
        @SerializedName("message") var message: String? = null,
        @SerializedName("error_message") var errorMessage: String? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("appointmentid") var appointmentid: Int? = null,
        @SerializedName("order_price") var order_price: String? = null,
        @SerializedName("discount_value") var discount_value: String? = null

    )

}
