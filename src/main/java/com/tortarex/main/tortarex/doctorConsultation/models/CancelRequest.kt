/*
 * Carries a cancellation request; user_id has no default, so every caller must supply it.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class CancelRequest(
    var consultation_id:String? = null,
    var user_id:String,
    var booking_service_id:String? = null,
    var cancel_reason_id:String? = null,
    var cancel_reason_text:String? = null
): BaseRequestClass()
