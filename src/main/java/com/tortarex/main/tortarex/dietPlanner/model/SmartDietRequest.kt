/*
 * Holds a user id and booking id, both nullable; booking_id defaults to empty.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class SmartDietRequest(
    var user_id: String? = null,
    var booking_id: String? = ""
) : BaseRequestClass()
