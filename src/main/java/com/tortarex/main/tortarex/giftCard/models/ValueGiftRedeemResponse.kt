/*
 * Holds a gift card redeem result with status, message, balance, redeemed amount and ids;
 * @Parcelize lets it pass through Android bundles.
 */
package com.tortarex.main.tortarex.giftCard.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueGiftRedeemResponse(

	val status: Boolean? = null,

	val message: String? = null,

	var balance: Int? = 0,
	var redeemAmount: Int? = 0,
val gc_trnx_id: String? = null,
	val log_id: String? = null
) : Parcelable
