/*
 * Response shape for Gson: a status flag, message and code wrap a list of service entries under
 * data.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DietServiceDetail(
    @SerializedName("status")
    var status: Boolean,
    @SerializedName("message")
    var message: String,
    @SerializedName("code")
    var code: Int,
    @SerializedName("data")
    var data: ArrayList<Data>
) {
    /**
     * Every field is nullable and defaults to null, so an entry missing a JSON key keeps null
     * there.
     */
    class Data(
        @SerializedName("service_id")
        var service_id: Int? = null,
        @SerializedName("service_type")
        var service_type: String? = null,
        @SerializedName("name")
        var name: String? = null
    )
}
