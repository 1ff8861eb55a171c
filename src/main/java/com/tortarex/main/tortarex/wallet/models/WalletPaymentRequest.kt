/*
 * Request body carrying a user id, collected amount, payment type and order id, all nullable
 * strings.
 */
package com.tortarex.main.tortarex.wallet.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class WalletPaymentRequest(
    var user_id: String? = null,
    var amount_collected: String? = null,
    var payment_type: String? = null,
    var paytmOrderId: String? = null,

    ) : BaseRequestClass()
