/*
 * Gson maps the referral list reply onto these classes: a status flag and message wrap a Data
 * block holding a referral amount and a list of RefferalList entries, one per referral reward.
 */
package com.tortarex.main.tortarex.referEarn.models

import com.google.gson.annotations.SerializedName

/**
 * When built through the Kotlin constructor, data defaults to an empty Data, whose refferal_list
 * starts empty.
 */
data class ReferListResponse(
        @SerializedName("status")
        var status: Boolean? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("data")
        var data: Data? = Data()
        ) {
        data class Data(
                @SerializedName("refferal_amount")
                var refferalAmount: Int? = null,
                @SerializedName("refferal_list")
                var refferalList: ArrayList<RefferalList> = arrayListOf()
        )

        /**
         * Every field, including the expiry flag and expiry time, is a nullable String named
         * exactly as in the JSON.
         */
        data class RefferalList(
                @SerializedName("id")
                var id: String? = null,
                @SerializedName("is_expired")
                var isExpired: String? = null,
                @SerializedName("scratch_status")
                var scratchStatus: String? = null,
                @SerializedName("gift_type")
                var giftType: String? = null,
                @SerializedName("gift_earned")
                var giftEarned: String? = null,
                @SerializedName("expired_at")
                var expiredAt: String? = null
        )

}
