/*
 * Request data extending BaseRequestClass, with five nullable string fields that default to null,
 * so any may be omitted.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ConsultationRequestSlotModel(
    val collection_date: String? = null,
    val service_master_id: String? = null,
    val user_id: String? = null,
    val doctor_id: String? = null,
    val type: String? = null
) : BaseRequestClass()
