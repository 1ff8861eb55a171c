/*
 * Request carrying a user id and an optional consultation id, extending BaseRequestClass.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DoctorConsultationDocumentReq(
    var consultation_id: String? = null,
    var user_id: String
) : BaseRequestClass()
