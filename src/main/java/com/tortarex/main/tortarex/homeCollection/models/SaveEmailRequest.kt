/*
 * Carries optional name, mobile, city, user_id, lead_city_name, utm_id and gclid values, each
 * defaulting to null, and extends BaseRequestClass.
 */
package com.tortarex.main.tortarex.homeCollection.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class SaveEmailRequest(
    var utm_id: String? = null,
    var name: String? = null,
    var mobile: String? = null,
    var city: String? = null,
    var user_id: String? = null,
    var lead_city_name: String? = null,
    var gclid: String? = null
) : BaseRequestClass()
