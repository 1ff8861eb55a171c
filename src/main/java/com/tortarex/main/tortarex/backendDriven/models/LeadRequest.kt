/*
 * Lead request body holding user id, patient count, date-time string and city id, all optional.
 */
package com.tortarex.main.tortarex.backendDriven.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class LeadRequest(
    val user_id: String? = null,
    val patient_count: Int? = null,
    val date_time: String? = null,
    val city_id: Int? = null,
) : BaseRequestClass()
