/*
 * The Parcelable result of a gift card balance check, holding a status flag, a message and a
 * balance.
 */
package com.tortarex.main.tortarex.giftCard.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueGiftBalanceResponse(
    val status: Boolean? = false,

    val message: String? = null,

    var balance: Int? = null
) : Parcelable
