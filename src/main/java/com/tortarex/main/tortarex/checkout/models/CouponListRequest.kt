/*
 * Coupon list request with no SerializedName annotations, so Gson uses the snake_case property
 * names as the JSON keys.
 */
package com.tortarex.main.tortarex.checkout.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class CouponListRequest(
    var user_id: String? = null,
    var city_id: String? = null,
    var booking_amount: String? = null
) : BaseRequestClass()
