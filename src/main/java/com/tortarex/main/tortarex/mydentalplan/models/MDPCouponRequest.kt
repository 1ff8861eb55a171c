/*
 * Holds the fields of a coupon request as nullable strings, each defaulting to null, on top of
 * BaseRequestClass.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class MDPCouponRequest (
    var doctor_id: String? = null,
    var user_id: String? = null,
    var customer_id: String? = null,
    var coupon_code_new: String? = null,
    var order_price: String? = null,
    var service_type: String? = null
) : BaseRequestClass()
