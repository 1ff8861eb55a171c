/*
 * Lead request with a user id and a numeric city id defaulting to 0.
 */
package com.tortarex.main.tortarex.home.models

data class B2BLeadRequest(
    var user_id: String? = null,
    var city_id: Int? = 0
) : BaseRequestClass()
