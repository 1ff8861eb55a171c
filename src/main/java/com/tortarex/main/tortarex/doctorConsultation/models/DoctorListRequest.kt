/*
 * Request carrying link_rewrite, user_id, search_by, sort_by and section_type, each nullable and
 * defaulting to an empty string.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DoctorListRequest(
    val link_rewrite: String?="",
    val user_id: String?="",
    val search_by: String?="",
    val sort_by: String?="",
    val section_type: String?=""
) : BaseRequestClass() {
}
