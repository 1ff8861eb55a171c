/*
 * Gson-mapped reply for open appointment slots: a status flag and message, plus a data object that
 * wraps a list of slot strings with error, result and appointment-date fields.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

import java.util.ArrayList

data class DentalTimeSlot(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("data")
    var data: Data? = Data(),
    @SerializedName("message")
    var message: String? = null
) : BaseRequestClass() {
    /**
     * Every constructor parameter here and in List has a default, so a fresh instance holds an
     * empty slot list rather than null.
     */
    data class Data(
        @SerializedName("list")
        var list: List? = List()
    )

    /**
     * Inside DentalTimeSlot this nested class shadows Kotlin's List, so `List?` above means this
     * type.
     */
    data class List(
        @SerializedName("list_open_slots")
        var listOpenSlots: ArrayList<String> = ArrayList(),
        @SerializedName("error_message")
        var errorMessage: String? = null,
        @SerializedName("error_code")
        var errorCode: String? = null,
        @SerializedName("result")
        var result: String? = null,
        @SerializedName("appointment_date")
        var appointmentDate: String? = null
    )
}
