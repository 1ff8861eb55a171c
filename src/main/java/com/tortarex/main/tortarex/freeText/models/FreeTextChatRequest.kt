/*
 * Holds a user id, free-text search query and city id; each of the three properties is mutable and
 * defaults to null.
 */
package com.tortarex.main.tortarex.freeText.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class FreeTextChatRequest(
    var user_id: String? = null,
    var user_search_query: String? = null,
    var city_id: Int? = null
) : BaseRequestClass()
