/*
 * Request body for confirming a booking, where only user_id is fixed at construction and the
 * payment, coupon, slot and clinic fields are mutable and null until the caller sets them.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * Only user_id is in the primary constructor, so equals, hashCode and copy ignore every body
 * field.
 */
data class MDPConfirmRequest(val user_id: String) : BaseRequestClass() {
    var cardCategory: String? = null
    var payment_type: String? = null
    var amount_to_be_paid: String? = null
    var txnid: String? = null
    var productinfo: String? = null
    var payment_source: String? = null
    var customer_id: String? = null
    var service_id: String? = null
    var amount_collected: String? = null
    var providerid: String? = null
    var mode: String? = null
    var PG_TYPE: String? = null
    var coupon_code_new: String? = null
    var mid: String? = null
    var cell: String? = null
    var status: String? = null
    var unmappedstatus: String? = null
    var appointment_start: String? = null
    var slot: String? = null
    var booking_id: String? = null
    var paytmOrderId: String? = null
    var clinicid: String? = null

    /**
     * Returns text with user_id alone, so none of the body fields appear in it.
     */
    override fun toString(): String {
        return "MDPConfirmRequest(user_id=$user_id)"
    }
}
