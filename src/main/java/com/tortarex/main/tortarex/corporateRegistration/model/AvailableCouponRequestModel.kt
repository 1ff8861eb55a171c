/*
 * Mutable, nullable fields for an available-coupon request, added to what BaseRequestClass holds.
 * Data class equality compares only these four.
 */
package com.tortarex.main.tortarex.corporateRegistration.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class AvailableCouponRequestModel(
    var user_id: String? = null,
    var city_id: String? = null,
    var booking_amount: String? = null,
    var applicable_product_type: java.util.ArrayList<String>? = null
) : BaseRequestClass()
