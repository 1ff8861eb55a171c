/*
 * Gson model for a JSON reply: a status flag and message, plus a data wrapper that holds one
 * record of appointment, contact and result fields.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName

data class BundleAvailResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("data")
    var data: Data? = Data(),
    @SerializedName("message")
    var message: String? = null
) {
    /**
     * Inside this class, the name List means the nested class below and not Kotlin's collection,
     * so the list field holds a single record.
     */
    data class Data(
        @SerializedName("list")
        var list: List? = List()
    )

    /**
     * Both integer keys and every string key are nullable, so a reply that leaves out any of them
     * still parses.
     */
    data class List(
        @SerializedName("cell")
        var cell: String? = null,
        @SerializedName("appointment_ref")
        var appointmentRef: Int? = null,
        @SerializedName("appointment_start")
        var appointmentStart: String? = null,
        @SerializedName("result")
        var result: String? = null,
        @SerializedName("dob")
        var dob: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("error_message")
        var errorMessage: String? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("appointmentid")
        var appointmentid: Int? = null
    )
}
