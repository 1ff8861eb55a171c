/*
 * Gson model for a response with a status flag, a message and a data block; every field defaults
 * to null, so keys absent from the JSON stay null.
 */
package com.tortarex.main.tortarex.home.models

import com.google.gson.annotations.SerializedName

data class MaleFemaleResponse(
    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = null


) {
    /**
     * Holds two lists read from the JSON keys "male" and "female", each made of MaleFemaleData
     * entries.
     */
    class Data(
        @SerializedName("male")
        var maleArraydata: ArrayList<MaleFemaleData>? = null,

        @SerializedName("female")
        var femaleArrayData: ArrayList<MaleFemaleData>? = null
    )

    class MaleFemaleData(
        @SerializedName("image")
        var image: String? = null,

        @SerializedName("text")
        var text: String? = null,

        @SerializedName("age_group")
        var ageGroup: String? = null,

        @SerializedName("test_id")
        var testId: String? = null
    )
}
