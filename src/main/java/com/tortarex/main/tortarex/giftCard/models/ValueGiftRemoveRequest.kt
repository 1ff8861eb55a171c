/*
 * Request fields for removing a gift card: card number, PIN, user id, and transaction and log ids
 * named like the redeem response's.
 */
package com.tortarex.main.tortarex.giftCard.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ValueGiftRemoveRequest(

	var card_number: String? = null,
	var card_number_pin: String? = null,
	var gc_trnx_id: String? = null,
	var log_id: String? = null,
	var user_id: String? = null

) : BaseRequestClass()
