/*
 * Reply to a load or recharge call: a status flag and message wrapping an optional Data block.
 */
package com.tortarex.main.tortarex.giftr.model

data class GiftrLoadRechargeResponse(
    val status: Boolean? = null,
    val message: String? = null,
    val data: Data? = null
) {
    /**
     * All fields are nullable strings except TXNDATE, a Long, so amount and balance come as text.
     */
    data class Data(
        val CODE: String? = null,
        val MESSAGE: String? = null,
        val MOBILE: String? = null,
        val MID: String? = null,
        val TID: String? = null,
        val PORDERID: String? = null,
        val VOUCHERTYPE: String? = null,
        val TXNID: String? = null,
        val BALANCE: String? = null,
        val AMOUNT: String? = null,
        val TXNDATE: Long? = null
    )
}
