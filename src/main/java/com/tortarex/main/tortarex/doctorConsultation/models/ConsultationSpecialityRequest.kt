/*
 * Request data extending BaseRequestClass; its three nullable string fields default to empty
 * strings, not null.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ConsultationSpecialityRequest(
    val search_by: String? = "",
    val user_id: String? = "",
    val card_view_all: String? = ""
) : BaseRequestClass()
