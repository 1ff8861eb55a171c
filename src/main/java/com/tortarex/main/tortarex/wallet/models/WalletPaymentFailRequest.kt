/*
 * Request model that adds nullable user_id and paytmOrderId to BaseRequestClass, both defaulting
 * to null.
 */
package com.tortarex.main.tortarex.wallet.models

import androidx.annotation.Keep
import com.tortarex.main.tortarex.home.models.BaseRequestClass

@Keep
data class WalletPaymentFailRequest(

    var user_id: String?= null,
    var paytmOrderId: String?= null

) : BaseRequestClass()
