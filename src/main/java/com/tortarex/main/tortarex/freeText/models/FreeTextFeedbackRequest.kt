/*
 * Holds a user id, response id, reason and an integer feedback value; all four are mutable and
 * default to null.
 */
package com.tortarex.main.tortarex.freeText.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class FreeTextFeedbackRequest(
    var user_id: String? = null,
    var response_id: String? = null,
    var reason: String? = null,
    var feedback: Int? = null
) : BaseRequestClass()
