package com.tortarex.main.tortarex.healthInsight.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * The user and the city whose health insights (city vitals and their packages) are asked for.
 */
data class HealthInsightRequest(
    var user_id: String? = null,
    var city: String? = null
) : BaseRequestClass()
