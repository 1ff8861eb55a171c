package com.tortarex.main.tortarex.home.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of getWebDiscountPackageExclude: the ids of packages that take no discount coupon.
 */
data class DiscountFreeCouponModel(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: ArrayList<String>? = null
)
