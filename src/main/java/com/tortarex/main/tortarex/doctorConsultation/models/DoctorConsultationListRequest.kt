/*
 * Request body carrying a user id and a customer id, built on BaseRequestClass.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DoctorConsultationListRequest(
    val user_id : String,
    val customer_id : String
) : BaseRequestClass() {
}
