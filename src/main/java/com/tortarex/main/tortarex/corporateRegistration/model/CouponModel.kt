/*
 * Holds a coupon response: status, message and code wrap a CouponData, which carries a coupon
 * count, a total amount and a list of CouponList entries.
 */
package com.tortarex.main.tortarex.corporateRegistration.model

data class CouponModel(
    val status: Boolean? = null,
    val message: String? = null,
    var data: CouponData? = null,
    val code: Int? = null
) {
    data class CouponData(
        val no_of_coupons: Int? = null,
        val total_coupon_amount: Int? = null,
        val coupon_list: ArrayList<CouponList>? = ArrayList()
    )

    data class CouponList(
        val id: String? = null,
        val coupon_code: String? = null,
        val co_from_date: String? = null,
        val co_to_date: String? = null,
        val co_discount_type: String? = null,
        val co_percentage_value: Int? = null,
        val co_min_booking: Int? = null,
        val co_max_discount: Int? = null,
        val co_value: String? = null,
        val promo_type: String? = null,
        val coupon_display_title: String? = null,
        val terms: ArrayList<String>? = java.util.ArrayList()
    )
}
