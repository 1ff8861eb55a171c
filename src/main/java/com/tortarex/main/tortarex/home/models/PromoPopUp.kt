package com.tortarex.main.tortarex.home.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the promotional popup request. data holds the coupon offered to the user, if any.
 */
data class PromoPopUp(
    @SerializedName("status")
    var status: Boolean = false,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("coupon")
        var coupon: String? = null,
        @SerializedName("image")
        var image: String? = null,
        @SerializedName("terms")
        var terms: String? = null
    )
}
