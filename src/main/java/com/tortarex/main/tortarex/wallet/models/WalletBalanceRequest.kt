/*
 * Wallet balance request with all fields optional: express_booking defaults to false and every
 * other field defaults to null.
 */
package com.tortarex.main.tortarex.wallet.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class WalletBalanceRequest (
    var user_id             : String ? = null,
    var txn_history         : String ? = null,
    var order_price         : String ? = null,
    var express_booking     : Boolean ? = false,
    var customer_id         : String? = null
): BaseRequestClass()
