/*
 * E-cash request keyed by user and city, whose property names double as JSON keys.
 */
package com.tortarex.main.tortarex.checkout.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ECashRequest(
    var user_id: String? = null,
    var city_id: String? = null
) : BaseRequestClass()
