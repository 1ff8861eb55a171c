/*
 * Gson maps a JSON response onto this model: a status flag and message wrap a Data payload that
 * holds a product list plus two string fields. Each HerbvedData product carries display and price
 * text and can join its text fields into one string. @Parcelize generates the Parcelable code, so
 * whole instances can be put into a Bundle or Intent.
 */
package com.tortarex.main.tortarex.hrebved.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HerbvedProductModelNew(
        @SerializedName("status")
        var status: Boolean? = null,

        @SerializedName("message")
        var message: String? = null,

        @SerializedName("data")
        var data: Data? = null
) : Parcelable {

    @Parcelize
    class Data(
            @SerializedName("product_list")
            var productList: ArrayList<HerbvedData>? = null,
            @SerializedName("explore_herbved")
            var exploreHerbved: String? = null,
            @SerializedName("track_order")
            var trackOrderHerbved: String? =null
    ) : Parcelable

    /**
     * Every constructor parameter has a default, so Kotlin also gives the class a no-arg
     * constructor; keys missing from the JSON then keep their defaults, so isSelected starts as
     * false rather than null.
     */
    @Parcelize
    class HerbvedData(
            @SerializedName("id")
            var id: Int? = null,
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("capsule_no")
            var capsuleNo: String? = null,
            @SerializedName("title")
            var title: String? = null,
            @SerializedName("description")
            var description: String? = null,
            @SerializedName("image")
            var image: String? = null,
            @SerializedName("cause_content")
            var causeContent: String? = null,
            @SerializedName("causes")
            var causes: String? = null,
            @SerializedName("ingredients_content")
            var ingredientsContent: String? = null,
            @SerializedName("mrp")
            var mrp: String? = null,
            @SerializedName("price")
            var price: String? = null,
            @SerializedName("percentage_discount")
            var percentageDiscount: String? = null,
            @SerializedName("redirect_to_product")
            var redirectToProduct: String? = null,
            @SerializedName("isSelected")
            var isSelected: Boolean? = false
    ) : Parcelable {

        /**
         * Joins description, causeContent, causes and ingredientsContent in that order with no
         * separator, skipping null fields; for example description "A" and causes "B" give "AB",
         * and all null give "".
         */
        fun getAllDescription(): String {
            val sb = StringBuilder()
            description?.let { sb.append(this.description) }
            causeContent?.let { sb.append(this.causeContent) }
            causes?.let { sb.append(this.causes) }
            ingredientsContent?.let { sb.append(this.ingredientsContent) }
            return sb.toString()
        }
    }
}
