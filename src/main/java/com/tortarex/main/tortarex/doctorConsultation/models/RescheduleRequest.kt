/*
 * Request model for moving a consultation to another service slot.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * All fields default to null, so any may be left unset.
 */
data class RescheduleRequest(
    var consultation_id: String? = null,
    var user_id: String? = null,
    var booking_service_id: String? = null,
    var reschedule_remarks: String? = null,
    var service_slot_id: String? = null
) : BaseRequestClass()
