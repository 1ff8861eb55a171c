/*
 * Carries a coupon request for a doctor consultation as a data class of nullable, mutable fields
 * that extends BaseRequestClass.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * Payment type and gateway start as online and payu unless a caller sets them.
 */
data class DoctorApplyCouponRequest(
        var user_id: String? = null,
        var customer_id: String? = null,
        var doctor_id: String? = null,
        var coupon: String? = null,
        var billing_amount: Int? = null,
        var service_type: Int? = null,
        var speciality: String? = null,
        var service_added: String? = null,
        var payment_type: String? = "online",
        var payment_gateway: String? = "payu",
        var booking_service_id: String? = ""
) : BaseRequestClass()
