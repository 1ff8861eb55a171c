/*
 * Lead request body for checkout, carrying only an optional user id.
 */
package com.tortarex.main.tortarex.backendDriven.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class LeadRequestCheckout(
    val user_id: String? = null
) : BaseRequestClass()
