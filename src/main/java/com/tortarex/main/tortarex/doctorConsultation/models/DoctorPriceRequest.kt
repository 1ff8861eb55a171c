/*
 * Request body for a doctor price lookup, where speciality and doctor_id may be left null.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DoctorPriceRequest(
    val service_type: String,
    val speciality: String? = null,
    val doctor_id: String? = null,
    val user_id :String
):BaseRequestClass()
