/*
 * Request fields for user, id, city and resource type; express_booking defaults to false rather
 * than null.
 */
package com.tortarex.main.tortarex.home.models

data class HabitRequest(
    var user_id: String? = null,
    var id: String? = null,
    var city: String? = null,
    var resource_type: String? = null,
    var express_booking: Boolean? = false,
) : BaseRequestClass()
