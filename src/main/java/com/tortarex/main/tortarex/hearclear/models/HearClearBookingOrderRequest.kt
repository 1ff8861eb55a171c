/*
 * Carries the nullable string fields of a booking request, including slot date, slot time and
 * address, on top of BaseRequestClass.
 */
package com.tortarex.main.tortarex.hearclear.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class HearClearBookingOrderRequest(
    var user_id: String? = null,
    var city: String? = null,
    var user_response: String? = null,
    var slot_date: String? = null,
    var slot_time: String? = null,
    var address_id: String? = null
) : BaseRequestClass()
