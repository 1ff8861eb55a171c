/*
 * Holds a booking id, user id and schedule date; only user_id has no default, so every constructor
 * call must supply it.
 */
package com.tortarex.main.tortarex.reports.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ScheduleConsultationRequest(
    var booking_id : String ? = null,
    var user_id : String,
    var schedule_date : String ? = null
) : BaseRequestClass()
