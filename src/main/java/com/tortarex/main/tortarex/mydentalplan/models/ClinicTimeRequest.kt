/*
 * Request body extending BaseRequestClass that sends a provider, a clinic and an appointment date.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * Each property goes out under its SerializedName key: originlat as providerid, originlong as
 * clinicid, radius as appointment_date.
 */
data class ClinicTimeRequest(
    @SerializedName("providerid")
    var originlat: String? = null,
    @SerializedName("clinicid")
    var originlong: String? = null,
    @SerializedName("appointment_date")
    var radius: String? = null
): BaseRequestClass()
