/*
 * Nullable string fields, all defaulting to null, carry user, city, deal and coordinates.
 */
package com.tortarex.main.tortarex.home.models

data class PushLeadRequest(
    var user_id: String? = null,
    var city_id: String? = null,
    var deal_id: String? = null,
    var lat: String? = null,
    var long : String? = null
): BaseRequestClass()
