/*
 * Lead request with user, city, UTM, product, click type, city name and gclid fields; ids default
 * to null, the others to empty strings.
 */
package com.tortarex.main.tortarex.home.models

data class AppLeadRequest(
    var user_id: String? = null,
    var city_id: String? = null,
    var utm_id: String? = null,
    var product_id: String? = "",
    var click_type: String? = "",
    var lead_city_name: String? = "",
    var gclid: String? = null , // google click id
) : BaseRequestClass()
