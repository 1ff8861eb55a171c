/*
 * Carries a doctor booking confirmation whose user_id is fixed at construction, while each
 * payment-result field is set afterwards.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DoctorConfirmRequest(val user_id: String) : BaseRequestClass() {
    /**
     * These body properties sit outside the constructor, so equals, hashCode, toString and copy
     * see only user_id.
     */
    var payment_source: String? = null
    var mode: String? = null
    var PG_TYPE: String? = null
    var unmappedstatus: String? = null
    var productinfo: String? = null
    var mid: String? = null
    var txnid: String? = null
    var status: String? = null
    var booking_id: String? = null
    var amount_collected: String? = null
    var amount_to_be_paid: String? = null
    var payment_type: String? = null
    var cardCategory: String? = null
    var paytmOrderId: String? = null

}
