/*
 * Request body with a user id and an express-booking flag that defaults to false.
 */
package com.tortarex.main.tortarex.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class AddressRequest(
        var user_id: String? = null,
        var express_booking: Boolean? = false
) : BaseRequestClass()
