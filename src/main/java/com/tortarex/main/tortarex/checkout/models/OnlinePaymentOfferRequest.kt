/*
 * Request body for an online-payment offer lookup. Gson sends userId and orderPrice under
 * snake_case keys, while id keeps its own field name.
 */
package com.tortarex.main.tortarex.checkout.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class OnlinePaymentOfferRequest(
    @field:SerializedName("user_id")
    var userId: String? = null,
    var id: String? = null,
    @field:SerializedName("order_price")
    var orderPrice: Int? = null
) : BaseRequestClass()
