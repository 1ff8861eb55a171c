/*
 * Suggestion request; parameter_count is text, the same form ParameterAdapter passes to its
 * listener.
 */
package com.tortarex.main.tortarex.smartPackagePlanner.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class SmartSuggestionRequest(
    val city_id: String,
    val user_id: String,
    val parameter_count: String
) : BaseRequestClass()
