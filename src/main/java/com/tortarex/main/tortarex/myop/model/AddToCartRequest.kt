/*
 * Carries user, customer and city ids with defaults: express booking on, string flags "0", and
 * group and product ids null.
 */
package com.tortarex.main.tortarex.myop.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class AddToCartRequest(
    val user_id: String,
    val customer_id: String,
    val city_id: String,
    val express_booking: Boolean = true,
    val group_id: String? = null,
    val isCustomized: String = "0",
    val channel_type: String = "0",
    val channel_user: String = "0",
    val product_ids: String? = null
) : BaseRequestClass()
