/*
 * Request body carrying a user id and a free-text suggestion, both nullable.
 */
package com.tortarex.main.tortarex.home.models

data class FeedBackRequest(
    var user_id: String? = null,
    var suggestion: String? = null
) : BaseRequestClass()
