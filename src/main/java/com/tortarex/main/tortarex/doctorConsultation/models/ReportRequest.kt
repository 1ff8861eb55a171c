/*
 * Request for a report tied to a customer and a booking, where only user_id has no default.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ReportRequest(
    var customer_id: String? = null,
    var booking_service_management_id: String? = null,
    var user_id: String
) : BaseRequestClass()
