/*
 * Holds the fields of a coupon-apply request on top of BaseRequestClass. All fields are private,
 * so this class exposes no getters or setters and values can only be given through the
 * constructor.
 */
package com.tortarex.main.tortarex.corporateRegistration.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class CouponApplyRequest(
    private var user_id: String? = null,
    private var coupon: String? = null,
    private var platform: String? = null,
    private var customer_email: String? = null,
    private var customer_mobile: String? = null,
    private var cart_id: String? = null,
    private var no_of_customer: String? = null,
    private var billing_amount: String? = null,
    private var city_id: String? = null,
    private var is_online: String? = "",
    private var payment_gateway:String?="",
    private var coupon_as_pg:String?=null,
    private var voucher_payable_amount:String?=null,
    private var express_booking:Boolean?=false
    ) : BaseRequestClass()
