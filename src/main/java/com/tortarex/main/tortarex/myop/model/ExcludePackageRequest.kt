/*
 * Holds the same fields as the cart-deletion request: a nullable mutable user id and express
 * booking, which defaults to true.
 */
package com.tortarex.main.tortarex.myop.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ExcludePackageRequest(
    var user_id: String?= null,
    var express_booking: Boolean = true
) : BaseRequestClass()
