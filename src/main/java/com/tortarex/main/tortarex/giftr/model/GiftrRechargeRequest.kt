/*
 * Request with nullable, mutable user id and voucher number; type falls back to "NA" unless a
 * caller sets it.
 */
package com.tortarex.main.tortarex.giftr.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class GiftrRechargeRequest(
        var user_id: String?=null,
        var voucher_number: String?=null,
        var type:String?="NA"):BaseRequestClass()
