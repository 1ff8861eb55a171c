/*
 * Request with nullable, mutable user id, OTP and amount; amount is text, so formatting the number
 * is left to the caller.
 */
package com.tortarex.main.tortarex.giftr.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class GiftrRedeemRequest(
        var user_id: String?=null,
        var otp: String?=null,
        var amount: String?=null):BaseRequestClass()
