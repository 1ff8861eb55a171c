/*
 * A Parcelable request carrying a gift card number, its PIN and the user id, on top of the
 * BaseRequestClass fields.
 */
package com.tortarex.main.tortarex.giftCard.models

import android.os.Parcelable
import com.tortarex.main.tortarex.home.models.BaseRequestClass
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueGiftBalanceRequest(

    var card_number: String? = null,

    var card_number_pin: String? = null,

    var user_id: String
    ): BaseRequestClass(), Parcelable
