/*
 * Models the wallet cash-point history reply for Gson: an outer status and message envelope wraps
 * Data, which holds the point total and a list of TxnHistory entries.
 */
package com.tortarex.main.tortarex.wallet.models

import com.google.gson.annotations.SerializedName

data class HCashHistoryResponse(
    var status      : Boolean?   = null,
    var message     : String?     = null,
    var data        : Data?       = null
)
{
    /**
     * These keys carry no SerializedName, so Gson matches the snake_case property names as
     * written, and because every parameter has a default, results stays an empty list when the key
     * is absent.
     */
    data class Data (
        var total_hcash_point : Int?                   = null,
        var results           : ArrayList<TxnHistory>? = arrayListOf(),
    )
    /**
     * Every field, numbers and dates included, is a nullable String, so callers must parse and
     * null-check values themselves.
     */
    data class TxnHistory (
        @SerializedName("id"               ) var id              : String? = null,
        @SerializedName("user_id"          ) var userId          : String? = null,
        @SerializedName("event_code"       ) var eventCode       : String? = null,
        @SerializedName("event_code_id"    ) var eventCodeId     : String? = null,
        @SerializedName("redeem_source"    ) var redeemSource    : String? = null,
        @SerializedName("point_value"      ) var pointValue      : String? = null,
        @SerializedName("point"            ) var point           : String? = null,
        @SerializedName("transaction_type" ) var transactionType : String? = null,
        @SerializedName("created_at"       ) var createdAt       : String? = null,
        @SerializedName("hcash_type"       ) var hcashType       : String? = null,
        @SerializedName("expiry_date"      ) var expiryDate      : String? = null,
        @SerializedName("hcash_point"      ) var hcashPoint      : String? = null,
        @SerializedName("hcash_detail"     ) var hcashDetail     : String? = null,
    )
}
