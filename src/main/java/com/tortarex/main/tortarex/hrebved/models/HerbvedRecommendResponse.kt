/*
 * Gson-mapped recommendation response, in which a status flag and message wrap a Data payload
 * carrying scores, a recommended test, plain risk strings and CategoryRisk entries that group
 * reasons under a named risk and category.
 */
package com.tortarex.main.tortarex.hrebved.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.search.models.SearchResultResponse

/**
 * Every parameter has a default, so an instance can be built with no arguments, and data then
 * starts as an empty Data rather than null.
 */
class HerbvedRecommendResponse(

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = Data()
) {
    /**
     * score, lastScoreDate and peerscore are typed as strings while lifeStyleScore is an Int;
     * risks is declared non-null, unlike categoryRisks.
     */
    data class Data(

        @SerializedName("score")
        var score: String? = null,

        @SerializedName("recommended_test")
        var recommendedTest: SearchResultResponse.Response? = SearchResultResponse.Response(),

        @SerializedName("last_score_date")
        var lastScoreDate: String? = null,

        @SerializedName("lifeStyleScore")
        var lifeStyleScore: Int? = null,

        @SerializedName("risks")
        var risks: ArrayList<String> = ArrayList(),

        @SerializedName("peer_score")
        var peerscore: String? = null,

        @SerializedName("category_risks")
        var categoryRisks: ArrayList<CategoryRisk>? = ArrayList()
    )

    /**
     * reasons is non-null in the type and starts as an empty list.
     */
    data class CategoryRisk(

        @SerializedName("risk_name")
        var riskName: String? = null,

        @SerializedName("category")
        var category: String? = null,

        @SerializedName("reasons")
        var reasons: ArrayList<String> = ArrayList()
    )
}
