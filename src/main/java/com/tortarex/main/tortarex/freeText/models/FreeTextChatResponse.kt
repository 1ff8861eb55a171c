/*
 * Gson fills these classes from the free-text answer JSON, matching each key through
 * SerializedName. Data holds the answer's text blocks, the recommended tests and the product
 * lists. RecommendedTestsByChatGPT and SearchData implement Parcelable by hand so they can travel
 * in Intents and Bundles. In each of them, createFromParcel reads the strings in the same order
 * that writeToParcel writes them.
 */
package com.tortarex.main.tortarex.freeText.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.search.models.ProductData

/**
 * The answer to a typed question (freeSearchChatGPTApi): the paragraphs shown, the recommended
 * tests and the catalogue products suggested for it.
 */
data class FreeTextChatResponse(

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = null

) {
    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor. When a key is
     * missing from the JSON, the field keeps its default, and recommendedTestsByChatGPT stays an
     * empty list. An explicit JSON null is still written into the field by Gson through
     * reflection.
     */
    data class Data(

        @SerializedName("response_id")
        var responseId: String? = null,

        @SerializedName("page_2_title")
        var page2Title: String? = null,

        @SerializedName("paragraph_1_data")
        var paragraph1Data: String? = null,

        @SerializedName("paragraph_3_data")
        var paragraph3Data: String? = null,

        @SerializedName("paragraph_4_description")
        var paragraph4Description: String? = null,

        @SerializedName("disclaimer_name")
        var disclaimerName: String? = null,

        @SerializedName("disclaimer")
        var disclaimer: String? = null,

        @SerializedName("terms_conditions_name")
        var termsConditionsName: String? = null,

        @SerializedName("terms_conditions")
        var termsConditions: String? = null,

        @SerializedName("recommended_tests_by_chatgpt")
        var recommendedTestsByChatGPT: ArrayList<RecommendedTestsByChatGPT> = ArrayList(),

        @SerializedName("package_details")
        var packageDetails: PackageDetails? = null
    )

    /**
     * The catalogue products that fit the answer, as the open search returns them.
     */
    data class PackageDetails(
        @SerializedName("exact")
        var exact: ArrayList<ProductData>? = ArrayList(),

        @SerializedName("suggestion")
        var suggestion: ArrayList<ProductData>? = ArrayList()
    )

    /**
     * The parcel layout is testName followed by testDescription, and both may be null because
     * writeString and readString accept null.
     */
    data class RecommendedTestsByChatGPT(
        @SerializedName("test_name")
        var testName: String? = null,

        @SerializedName("test_description")
        var testDescription: String? = null
    ) : Parcelable {

        /**
         * If a field is added, it must be written here and read back in createFromParcel at the
         * same position, or the fields after it are read wrongly.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(testName)
            parcel.writeString(testDescription)
        }

        /**
         * Returns 0 because no file descriptors are written to the parcel.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RecommendedTestsByChatGPT> {
                override fun createFromParcel(parcel: Parcel) =
                    RecommendedTestsByChatGPT(parcel.readString(), parcel.readString())

                // arrayOfNulls gives the array of the requested size that the framework fills when
                // it unparcels an array of these objects.
                override fun newArray(size: Int): Array<RecommendedTestsByChatGPT?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * One entry of a product's search data; otherInfo holds what to do before the test.
     */
    data class SearchData(
        @SerializedName("other_info")
        var otherInfo: String? = null
    ) : Parcelable {

        /**
         * The parcel holds only otherInfo, and createFromParcel reads it back with one readString.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(otherInfo)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SearchData> {
                override fun createFromParcel(parcel: Parcel) = SearchData(parcel.readString())

                override fun newArray(size: Int): Array<SearchData?> = arrayOfNulls(size)
            }
        }
    }
}
