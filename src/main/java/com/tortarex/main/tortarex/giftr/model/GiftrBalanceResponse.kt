/*
 * Balance reply with a status flag, message and optional balance text.
 */
package com.tortarex.main.tortarex.giftr.model

data class GiftrBalanceResponse(
    val status: Boolean? = null,
    val message: String? = null,
    val data: Data? = null
) {
    data class Data(
        val balance: String? = null
    )
}
