package com.tortarex.main.tortarex.personalised.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * Asks whether the personalised tab is shown for a user. Callers set both ids to the user id.
 */
data class PersonalisedStatusRequest(
    var user_id: String? = null,
    var customer_id: String? = null
): BaseRequestClass()
