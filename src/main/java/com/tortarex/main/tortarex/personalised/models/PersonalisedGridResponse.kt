/*
 * Maps a JSON response onto Kotlin classes with Gson: an envelope carrying status, HTTP code and
 * message around a payload of a quick-help block, an exclusive offer and a list of booking-grid
 * entries. Each nested class mirrors one JSON object, and each property takes its key from its
 * SerializedName annotation. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor; Gson can then build each object and overwrite only the keys that are
 * present.
 */
package com.tortarex.main.tortarex.personalised.models

import com.google.gson.annotations.SerializedName

/**
 * The status and httpCode fields are stored as received, and nothing here checks that they agree
 * with each other.
 */
data class PersonalisedGridResponse(

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("data")
    var data: Data? = null,

    @SerializedName("httpCode")
    var httpCode: Int? = null,

    @SerializedName("message")
    var message: String? = null
) {
    /**
     * The bookingGrid property starts as an empty list when the key is absent, but an explicit
     * JSON null replaces it with null, so readers must still handle null.
     */
    data class Data(

        @SerializedName("quick_help")
        var quickHelp: QuickHelp? = null,

        @SerializedName("exclusive_offer")
        var exclusiveOffer: ExclusiveOffer? = null,

        @SerializedName("booking_grid")
        var bookingGrid: ArrayList<BookingGrid>? = ArrayList()
    )

    /**
     * Each button flag is paired with a text field, but the flags and texts are independent
     * nullable values.
     */
    data class QuickHelp(

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("h1")
        var h1: String? = null,

        @SerializedName("chat_btn")
        var chatBtn: Boolean? = null,

        @SerializedName("chat_text")
        var chatText: String? = null,

        @SerializedName("call_btn")
        var callBtn: Boolean? = null,

        @SerializedName("call_btn_text")
        var callBtnText: String? = null,

        @SerializedName("grid_type")
        var gridType: String? = null
    )

    /**
     * Several property names differ from their JSON keys; for example, the key c_order_id fills
     * reportId. Renaming a property is safe only while its SerializedName stays the same. Dates
     * and ids stay as unparsed strings.
     */
    data class BookingGrid(

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("title_2")
        var title2: String? = null,

        @SerializedName("specialised_consultion_url")
        var specialisedConsultionUrl: String? = null,

        @SerializedName("order_date")
        var orderDate: String? = null,

        @SerializedName("package_name")
        var packageName: String? = null,

        @SerializedName("rebook_btn_display")
        var rebookBtnDisplay: Boolean? = null,

        @SerializedName("report_btn_display")
        var reportBtnDisplay: Boolean? = null,

        @SerializedName("grid_type")
        var gridType: String? = null,

        @SerializedName("order_id")
        var orderId: String? = null,

        @SerializedName("order_details")
        var orderDetails: OrderDetails? = null,

        @SerializedName("icon")
        var icon: String? = null,

        @SerializedName("h1")
        var h1: String? = null,

        @SerializedName("sub_title")
        var subTitle: String? = null,

        @SerializedName("book_btn_text")
        var bookBtnText: String? = null,

        @SerializedName("claim_btn")
        var claimBtn: Boolean? = null,

        @SerializedName("sub_title_1")
        var subTitle1: String? = null,

        @SerializedName("book_btn")
        var bookBtn: Boolean? = null,

        @SerializedName("redirect_to_product")
        var redirectToProduct: String? = null,

        @SerializedName("c_order_id")
        var reportId: String? = null,

        @SerializedName("default_package_details")
        var defaultPackageDetails: DefaultPackageDetails? = null
    )

    /**
     * Property names repeat the snake_case keys, and prices arrive as strings, not numbers.
     */
    data class DefaultPackageDetails(
        @SerializedName("id") var id: String? = null,
        @SerializedName("package_name") var package_name: String? = null,
        @SerializedName("package_price") var package_price: String? = null,
        @SerializedName("actual_price") var actual_price: String? = null,
        @SerializedName("link_rewrite") var link_rewrite: String? = null
    )

    /**
     * The JSON key id is read into profileId.
     */
    data class OrderDetails(

        @SerializedName("id")
        var profileId: String? = null
    )

    /**
     * Unlike the other Booleans, displayClaimBtn defaults to false, so a missing key reads false
     * while an explicit null still gives null.
     */
    data class ExclusiveOffer(

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("h1")
        var h1: String? = null,

        @SerializedName("discount")
        var discount: String? = null,

        @SerializedName("discount_type")
        var discountType: String? = null,

        @SerializedName("tnc")
        var tnc: String? = null,

        @SerializedName("display_claim_btn")
        var displayClaimBtn: Boolean? = false,

        @SerializedName("icon")
        var icon: String? = null
    )
}
