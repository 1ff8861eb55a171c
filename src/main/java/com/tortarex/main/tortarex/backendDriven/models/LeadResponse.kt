/*
 * Holds a nullable success flag, defaulting to false, and an optional message.
 */
package com.tortarex.main.tortarex.backendDriven.models

data class LeadResponse(
    val status: Boolean? = false,
    val message: String? = null
)
