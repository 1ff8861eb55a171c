/*
 * Carries a single private, nullable user id string that defaults to null.
 */
package com.tortarex.main.tortarex.home.models

data class BookingStatusRequest(
    private val user_id: String? = null

) : BaseRequestClass()
