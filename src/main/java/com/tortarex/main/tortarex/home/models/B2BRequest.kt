/*
 * Request with user id, city name and latitude/longitude strings, all null by default.
 */
package com.tortarex.main.tortarex.home.models

data class B2BRequest(
    var user_id: String? = null,
    var city: String? = null,
    var lat: String? = null,
    var long: String? = null,

    ) : BaseRequestClass()
