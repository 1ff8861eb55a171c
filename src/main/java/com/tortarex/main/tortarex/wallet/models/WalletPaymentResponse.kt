/*
 * Response model with a nullable status flag and message, plus nested Data echoing the collected
 * amount, payment type and order id.
 */
package com.tortarex.main.tortarex.wallet.models

data class WalletPaymentResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Data? = null

    ) {
    data class Data(
        var amount_collected: String? = null,
        var payment_type: String? = null,
        var paytmOrderId: String? = null,
    )
}
