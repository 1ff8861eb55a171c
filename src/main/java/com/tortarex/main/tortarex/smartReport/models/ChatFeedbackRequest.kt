/*
 * Feedback body: user id, rated response id, and 1 or 0 as rating.
 */
package com.tortarex.main.tortarex.smartReport.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ChatFeedbackRequest(
    val user_id: String? = null,
    val response_id: String? = null,
    val feedback: Int? = null,
) : BaseRequestClass()
