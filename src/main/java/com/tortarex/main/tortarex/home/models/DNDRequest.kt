package com.tortarex.main.tortarex.home.models

/**
 * Identifies the user and city whose do-not-disturb setting and gender packages are asked for.
 */
data class DNDRequest(
    var user_id: String? = null,
    var city_id: String? = null
) : BaseRequestClass()
