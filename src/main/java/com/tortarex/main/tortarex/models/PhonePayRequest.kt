/*
 * Bundles a payment request's amount, booking, user and payment-type fields, all nullable and
 * mutable so they can be set after construction, on top of BaseRequestClass.
 */
package com.tortarex.main.tortarex.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class PhonePayRequest(
    var amount: Int? = null,
    var booking_id: String? = null,
    var user_id: String? = null,
    var pay_type: String?=null,
    var bookingType:String?=null
) : BaseRequestClass()
