/*
 * Models a JSON reply with a status flag, optional message and nested Data holding total, doctor
 * and service ids.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName

data class ServicePriceResponse(
    @SerializedName("status")
    var status: Boolean,
    @SerializedName("data")
    var data: Data? = Data(),
    @SerializedName("message")
    var message: String? = null
) {


    data class Data(
        @SerializedName("total")
        var total: String? = null,
        @SerializedName("doctor_id")
        var doctor_id: String? = null,
        @SerializedName("service_id")
        var service_id: String? = null
    )
}
