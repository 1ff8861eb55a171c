/*
 * Holds the booking confirmation and payment fields as one data class extending BaseRequestClass;
 * every field is a nullable String defaulting to null, so callers set only what they have.
 */
package com.tortarex.main.tortarex.hearclear.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * Data-class equals, hashCode, copy and toString use only these constructor fields, not state
 * declared in BaseRequestClass.
 */
data class HearClearConfirmRequest (
    var user_id: String? = null,
    var address_id: String? = null,
    var slot_date: String? = null,
    var slot_time: String? = null,
    var city: String? = null,
    var user_response: String? = null,
    var amount_collected: String? = null,
    var paytmOrderId: String? = null,
    var unmappedstatus: String? = null,
    var booking_id: String? = null,
    var mode: String? = null,
    var payment_type: String? = null,
    var amount_to_be_paid: String? = null,
    var PG_TYPE: String? = null,
    var productinfo: String? = null,
    var txnid: String? = null,
    var mid: String? = null,
    var payment_source: String? = null,
    var status: String? = null,
    var cardCategory: String? = null
) : BaseRequestClass()
