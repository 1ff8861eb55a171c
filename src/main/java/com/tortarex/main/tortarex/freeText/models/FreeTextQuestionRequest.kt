/*
 * Holds an optional user id and city id; both are vals, so they are set only at construction.
 */
package com.tortarex.main.tortarex.freeText.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class FreeTextQuestionRequest(
    val user_id: String? = null,
    val city_id: Int? = null
) : BaseRequestClass()
