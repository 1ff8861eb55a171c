/*
 * Holds a mutable, nullable user id and an express-booking flag that defaults to true.
 */
package com.tortarex.main.tortarex.myop.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DeleteCartRequest(
    var user_id: String?= null,
    var express_booking: Boolean = true
) : BaseRequestClass()
