package com.tortarex.main.tortarex.healthInsight.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * A lead raised from the health insights screen: the user, their city and the option chosen.
 */
data class HealthInsightLeadRequest(
    var user_id: String? = null,
    var city: String? = null,
    var lead_id: Int = 0
) : BaseRequestClass()
