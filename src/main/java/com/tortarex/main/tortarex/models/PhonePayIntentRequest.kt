/*
 * Payment-intent request body whose property names are already snake_case, so Gson uses them as
 * JSON keys without annotations.
 */
package com.tortarex.main.tortarex.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class PhonePayIntentRequest(
    var amount : Int? = null,
    var booking_id: String? = null,
    var user_id: String? = null,
    var pay_type: String? =  null,
    var target_app: String? = null,
): BaseRequestClass()
