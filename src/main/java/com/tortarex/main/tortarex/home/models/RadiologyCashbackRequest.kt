/*
 * Request with optional integer amount, payment type and user id, each defaulting to null.
 */
package com.tortarex.main.tortarex.home.models

data class RadiologyCashbackRequest(
    val amount: Int? = null ,
    val payment_type: String? = null,
    val user_id: String? = null
) : BaseRequestClass()
