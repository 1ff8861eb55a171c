/*
 * Request model that adds one nullable user_id to BaseRequestClass and is kept under shrinking.
 */
package com.tortarex.main.tortarex.wallet.models

import androidx.annotation.Keep
import com.tortarex.main.tortarex.home.models.BaseRequestClass

@Keep
data class WalletCustomerBalanceRequest(
    var user_id: String? = null,
) : BaseRequestClass()
