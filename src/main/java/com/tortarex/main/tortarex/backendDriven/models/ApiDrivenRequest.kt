/*
 * Request body for the backend-driven page, with optional user, cid and city fields.
 */
package com.tortarex.main.tortarex.backendDriven.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ApiDrivenRequest(
    val user_id: String? = null,
    val cid: Int? = null,
    val city_id: Int? = null,
) : BaseRequestClass()
