/*
 * Gson target for a refer-code reply: a status flag, a message and a Data payload that may hold a
 * Banners group. Every field is nullable, so missing JSON keys come back as null rather than
 * failing.
 */
package com.tortarex.main.tortarex.referEarn.models

import com.google.gson.annotations.SerializedName

data class ReferCodeResponse(

        @SerializedName("status")
        var status: Boolean? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("data")
        var data: Data? = Data()


) {
    /**
     * Maps snake_case keys such as promo_note and sub_title_2 onto camelCase properties;
     * promoAmount is read as an integer.
     */
    data class Data(
            @SerializedName("banners")
            var banners: Banners? = null,
            @SerializedName("appTerm")
            var appTerm: String? = null,
            @SerializedName("referCode")
            var referCode: String? = null,
            @SerializedName("shortLink")
            var shortLink: String? = null,
            @SerializedName("shortIosLink")
            var shortIosLink: String? = null,
            @SerializedName("content")
            var content: String? = null,
            @SerializedName("promo_note")
            var promoNote: String? = null,
            @SerializedName("promo_amount")
            var promoAmount: Int? = null,
            @SerializedName("sub_title_2")
            var subTitle2: String? = null
    )

    /**
     * Banner slots are four fixed keys, banner_1 through banner_4, rather than a list.
     */
    data class Banners(
            @SerializedName("banner_1")
            var banner1: String? = null,
            @SerializedName("banner_2")
            var banner2: String? = null,
            @SerializedName("banner_3")
            var banner3: String? = null,
            @SerializedName("banner_4")
            var banner4: String? = null
    )
}
