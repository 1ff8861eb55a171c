/*
 * Request body extending BaseRequestClass that sends an origin latitude, an origin longitude and a
 * radius as nullable strings.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ClinicRequest(
    @SerializedName("originlat")
    var originlat: String? = null,
    @SerializedName("originlong")
    var originlong: String? = null,
    @SerializedName("radius")
    var radius: String? = null
): BaseRequestClass()
