/*
 * Carries nullable user, customer and city identifiers as a request object extending
 * BaseRequestClass.
 */
package com.tortarex.main.tortarex.personalised.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class PersonalisedGridRequest(
    var user_id: String? = null,
    var customer_id: String? = null,
    var city_id: String? = null
): BaseRequestClass()
