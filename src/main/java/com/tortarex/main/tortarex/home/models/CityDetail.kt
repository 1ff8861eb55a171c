package com.tortarex.main.tortarex.home.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of UpdateUserCityName.
 */
data class CityDetail(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
)
