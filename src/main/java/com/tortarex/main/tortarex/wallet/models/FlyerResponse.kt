/*
 * Gson model of the flier reply: status, message and data, which holds flier entries, each with a
 * name, total bonus points and its bookings with IBC earned, order price and creation time. All
 * fields are nullable with null defaults, so missing JSON keys stay null.
 */
package com.tortarex.main.tortarex.wallet.models

import com.google.gson.annotations.SerializedName

class FlyerResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Data? = null
) {

    data class Data(
        val flierData: ArrayList<FlierData?>? = null
    )

    data class FlierData(
        val name: String? = null,
        @SerializedName("total_bonus_point")
        val totalBonusPoint: Int? = null,
        @SerializedName("booking_list")
        val bookingList: ArrayList<BookingList>? = null,
    )

    data class BookingList(
        @SerializedName("booking_id")
        val bookingId: String? = null,
        @SerializedName("ibc_earned")
        val ibcEarned: Long? = null,
        @SerializedName("order_price")
        val orderPrice: Long? = null,
        @SerializedName("created_at")
        val createdAt: String? = null,
    )
}
