/*
 * Models a wallet-balance reply that Gson parses from JSON: a status flag and message wrap a
 * nested Data object, which holds the balance, caps, point settings, family-banner flags, terms
 * lists and a list of TxnHistory entries. Fields without SerializedName map by their Kotlin name,
 * so snake_case names like note_div must match the JSON keys exactly. Every constructor parameter
 * has a default, so Kotlin emits a no-argument constructor and keys missing from the JSON keep
 * those defaults.
 */
package com.tortarex.main.tortarex.wallet.models

/**
 * The data field can be null even when status is set, so callers must null-check it before reading
 * any wallet values.
 */
data class WalletBalanceResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Data? = null
) {

    /**
     * The list fields default to empty lists only when their key is absent, and an explicit JSON
     * null still leaves them null. The val fields cannot be reassigned from Kotlin, but Gson fills
     * them by reflection just like the var fields.
     */
    data class Data(
        var balance: Int? = null,
        var note_div: Boolean? = null,
        var indigo_user: Boolean? = null,
        var allow_payment: Boolean? = null,
        @com.google.gson.annotations.SerializedName("show_family_txn") var showFamilyTxn: Boolean? = null,
        var allow_payment_msg: String? = null,
        var note_title: String? = null,
        var note_subtitle: String? = null,
        var min_cap: Int? = null,
        var max_cap: Int? = null,
        var txn_history: ArrayList<TxnHistory>? = ArrayList(),
        var terms: ArrayList<String>? = ArrayList(),
        @com.google.gson.annotations.SerializedName("walletPoint") var walletPoint: Int? = null,
        @com.google.gson.annotations.SerializedName("maxUsablePoints") val maxUsablePoints: Int? = null,
        @com.google.gson.annotations.SerializedName("donationMessage") val donationMessage: String? = null,
        @com.google.gson.annotations.SerializedName("walletTnC") val walletTnC: ArrayList<String>? = ArrayList(),
        @com.google.gson.annotations.SerializedName("wallet_point_type") val wallet_point_type: String? = null,
        @com.google.gson.annotations.SerializedName("relationship_manager_name") val relationship_manager_name: String? = null,
        @com.google.gson.annotations.SerializedName("relationship_manager_id") val relationship_manager_id: String? = null,
        @com.google.gson.annotations.SerializedName("wallet_cash_redeem_amount") val walletCashRedeemAmount: Int? = null,
        @com.google.gson.annotations.SerializedName("new_family_banner_img") val newFamilyBannerImg: String? = null,
        @com.google.gson.annotations.SerializedName("new_family_banner") val isNewFamilyBanner: Boolean? = null,
        @com.google.gson.annotations.SerializedName("new_family_otp") val newFamilyOtp: Boolean? = null,
        @com.google.gson.annotations.SerializedName("new_family_banner_menu") val newFamilyBannerMenu: String? = null,
        @com.google.gson.annotations.SerializedName("new_family_banner_myfamily") val newFamilyBannerMyFamily: String? = null,
        @com.google.gson.annotations.SerializedName("cust_balance") var customerBalance: Int? = null,
        @com.google.gson.annotations.SerializedName("partner_payment_message") var partnerPaymentMessage: String? = null
    )

    /**
     * The amount and closingBalance fields arrive as strings, so any arithmetic needs parsing
     * first. The typeNew property has no backing field, so Gson neither reads nor writes it.
     */
    data class TxnHistory(
        @com.google.gson.annotations.SerializedName("booking_id")
        var bookingId: String? = null,

        @com.google.gson.annotations.SerializedName("type")
        var type: String? = null,

        @com.google.gson.annotations.SerializedName("amount")
        var amount: String? = null,

        @com.google.gson.annotations.SerializedName("source")
        var source: String? = null,

        @com.google.gson.annotations.SerializedName("event_type")
        var eventType: String? = null,

        @com.google.gson.annotations.SerializedName("transaction_gateway")
        var transactionGateway: String? = null,

        @com.google.gson.annotations.SerializedName("transaction_id")
        var transactionId: String? = null,

        @com.google.gson.annotations.SerializedName("closing_balance")
        var closingBalance: String? = null,

        @com.google.gson.annotations.SerializedName("created_at")
        var createdAt: String? = null
    ) {
        // ✅ safe getter
        val typeNew: String get() = type ?: ""
    }
}
