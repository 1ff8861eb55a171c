/*
 * Carries optional user, customer, city and order ids plus a type as strings, extending
 * BaseRequestClass.
 */
package com.tortarex.main.tortarex.personalised.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class PersonalisedAutoDiagnosisRequest(
    var user_id: String? = null,
    var customer_id: String? = null,
    var city_id: String? = null,
    var order_id: String? = null,
    var type: String? = null
) : BaseRequestClass()
