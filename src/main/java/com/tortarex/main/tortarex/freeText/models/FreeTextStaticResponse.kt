/*
 * Holds the parsed JSON response for the free-text landing page: a status flag, a message and a
 * nested Data block of titles, section text, an image value, the search hint, default questions
 * and terms text, each bound to its JSON key through Gson's SerializedName.
 */
package com.tortarex.main.tortarex.freeText.models

import com.google.gson.annotations.SerializedName

data class FreeTextStaticResponse(

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = Data()

) {
    /**
     * Every parameter has a default, so a no-argument construction gives null strings and an empty
     * defaultQuestions list that callers can iterate.
     */
    data class Data(

        @SerializedName("page_1_title")
        var page1Title: String? = null,

        @SerializedName("section_1_title")
        var section1Title: String? = null,

        @SerializedName("section_1_data")
        var section1Data: String? = null,

        @SerializedName("section_1_image")
        var section1Image: String? = null,

        @SerializedName("search_field_text")
        var searchFieldText: String? = null,

        @SerializedName("section_2_title")
        var section2Title: String? = null,

        @SerializedName("default_questions")
        var defaultQuestions: ArrayList<String> = ArrayList(),

        @SerializedName("terms_condition_name")
        var termsConditionName: String? = null,

        @SerializedName("terms_conditions")
        var termsConditions: String? = null

    )
}
