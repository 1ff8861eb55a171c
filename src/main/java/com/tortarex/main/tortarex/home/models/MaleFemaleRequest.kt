/*
 * Request holding user and city ids plus a nullable dnd_status flag.
 */
package com.tortarex.main.tortarex.home.models

data class MaleFemaleRequest
    (
    var user_id: String? = null,
    var city_id: String? = null,
    var dnd_status: Boolean? = null
) : BaseRequestClass()
