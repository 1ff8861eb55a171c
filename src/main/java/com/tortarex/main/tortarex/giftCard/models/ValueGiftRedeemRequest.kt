/*
 * A request with a gift card number, PIN, redeem amount and user id; unlike the balance request,
 * it is not Parcelable.
 */
package com.tortarex.main.tortarex.giftCard.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ValueGiftRedeemRequest(

    var card_number: String? = null,

    var card_number_pin: String? = null,

    var card_number_amount: Int? = null,

    var user_id: String

    ): BaseRequestClass()
