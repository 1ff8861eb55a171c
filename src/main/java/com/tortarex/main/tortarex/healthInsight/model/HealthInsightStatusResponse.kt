package com.tortarex.main.tortarex.healthInsight.model

/**
 * Whether health insights are present for the city or state asked about.
 */
data class HealthInsightStatusResponse(
    var status: Boolean = false,
    var message: String? = ""
)
