/*
 * Request model carrying a single required, read-only user id.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ServiceDetailRequest(
    val user_id: String
): BaseRequestClass()
