/*
 * Request pairing a user id with an OTP, both null by default.
 */
package com.tortarex.main.tortarex.giftr.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class GiftrBalanceLoadRequest(
    var user_id: String? = null,
    var otp: String? = null
) : BaseRequestClass()
