/*
 * Request holding only user_id, plus anything inherited from BaseRequestClass.
 */
package com.tortarex.main.tortarex.wallet.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class HCashTransactionRequest(
    var user_id : String? = null,
) : BaseRequestClass()
