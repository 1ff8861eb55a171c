/*
 * Reply with a nullable status and message plus an optional nested object whose only field is a
 * redeem id string.
 */
package com.tortarex.main.tortarex.giftr.model

data class GiftrRedeemResponse(
        val status: Boolean?=null,
        val message: String?=null,
        val `data`: Data?=null){

    data class Data(
            val redeem_id: String?=null
    )
}
