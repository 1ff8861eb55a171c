/*
 * Models the JSON reply of a clinic search for Gson to fill: a status flag and message, plus data
 * that wraps one List object. That object holds the search origin, radius, unit, result text, an
 * error message and the clnlist array of clinic entries. Every constructor parameter has a
 * default, so the class gets a no-argument constructor and keys missing from the JSON keep these
 * defaults.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName

data class ClinicResponseModel(

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("data")
    var data: Data? = Data(),

    @SerializedName("message")
    var message: String? = null
) {
    data class Data(
        @SerializedName("list")
        var list: List? = List()
    )

    /**
     * Inside ClinicResponseModel the name List means this nested class, not
     * kotlin.collections.List, so a real collection type here must be written with its full name.
     */
    data class List(
        @SerializedName("error_message")
        var errorMessage: String? = null,

        @SerializedName("originlat")
        var originlat: Double? = null,

        @SerializedName("clnlist")
        var clnlist: ArrayList<Clnlist> = arrayListOf(),

        @SerializedName("unit")
        var unit: String? = null,

        @SerializedName("radius")
        var radius: Int? = null,

        @SerializedName("result")
        var result: String? = null,

        @SerializedName("originlong")
        var originlong: Double? = null
    ) {

    }

    /**
     * One clinic entry; latitude, longitude and distance arrive as strings, unlike the Double
     * origin in List, so they must be parsed before any numeric use.
     */
    data class Clnlist(
        @SerializedName("available")
        var available: Boolean?=null,
        @SerializedName("distance")
        var distance: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("providername")
        var providername: String? = null,
        @SerializedName("city")
        var city: String? = null,
        @SerializedName("practiceaddress")
        var practiceaddress: String? = null,
        @SerializedName("longitude")
        var longitude: String? = null,
        @SerializedName("cell")
        var cell: String? = null,
        @SerializedName("providerid")
        var providerid: Int? = null,
        @SerializedName("clinicid")
        var clinicid: Int? = null,
        @SerializedName("location")
        var location: String? = null,
        @SerializedName("pin")
        var pin: String? = null,
        @SerializedName("provider")
        var provider: String? = null,
        @SerializedName("latitude")
        var latitude: String? = null,
        @SerializedName("practicename")
        var practicename: String? = null,
        @SerializedName("primary_clinic")
        var primaryClinic: Boolean? = null,
        @SerializedName("email")
        var email: String? = null,
        @SerializedName("unit")
        var unit: String? = null
    )
}
