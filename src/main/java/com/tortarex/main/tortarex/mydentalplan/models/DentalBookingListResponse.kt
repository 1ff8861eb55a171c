/*
 * Describes the JSON shape of a dental booking list response for Gson: a status flag, an optional
 * message and a Data payload holding booking rows and an appointment summary. The nested classes
 * mirror the nested JSON objects, and each @SerializedName gives the JSON key a property is read
 * from, so clinicName is filled from clinic_name.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName

data class DentalBookingListResponse(
    @SerializedName("status")
    var status: Boolean,
    @SerializedName("data")
    var `data`: Data? = Data(),
    @SerializedName("message")
    var message: String? = null
) {
    /**
     * Every parameter has a default, so a missing "list" key leaves an empty list rather than
     * null.
     */
    data class Data(
        @SerializedName("list")
        var list: ArrayList<List> = arrayListOf(),
        @SerializedName("appointment")
        var appointment: DentalAppointment = DentalAppointment()
    )

    /**
     * Inside this class the name List means this booking row type, not kotlin.collections.List, so
     * ArrayList<List> holds bookings. Age is the only number; the other fields stay text as
     * received.
     */
    data class List(
        @SerializedName("status")
        var status: String? = null,

        @SerializedName("appointmentid")
        var appointmentid: String? = null,

        @SerializedName("patientid")
        var patientid: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("patientname")
        var patientname: String? = null,

        @SerializedName("apptdatetime")
        var apptdatetime: String? = null,

        @SerializedName("gender")
        var gender: String? = null,

        @SerializedName("apptenddatetime")
        var apptenddatetime: String? = null,

        @SerializedName("clinic_name")
        var clinicName: String? = null,

        @SerializedName("location")
        var location: String? = null,

        @SerializedName("docname")
        var docname: String? = null,

        @SerializedName("age")
        var age: Int? = null,

        @SerializedName("order_id")
        var order_id: String? = null,

        @SerializedName("discount_value")
        var discount_value: String? = null,

        @SerializedName("service_status")
        var service_status: String? = null,

        @SerializedName("order_price")
        var order_price: String? = null
    )

    /**
     * Both fields are nullable, so a missing key gives null rather than false or zero.
     */
    data class DentalAppointment(
        @SerializedName("allow_appointment")
        var allow_appointment: Boolean? = null,

        @SerializedName("total_appointment")
        var total_appointment: Int? = null

    )
}
