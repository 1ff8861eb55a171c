/*
 * Carries the fields sent to book a doctor consultation, on top of whatever BaseRequestClass adds;
 * callers set only the fields they need.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * As a data class, its equals, hashCode and copy cover all ten constructor fields.
 */
data class BookConsultationRequest(
    var user_id: String? = null,
    var doctor_id: String? = null,
    var coupon_code: String? = null,
    var customer_id: String? = null,
    var service_type: String? = null,
    var collection_date: String? = null,
    var service_slot_id: String? = null,
    var speciality: String? = "",
    var coupon_id: String? = null,
    var discount: Int? = null
) : BaseRequestClass()
