package com.tortarex.main.tortarex.hrebved.models

import com.google.gson.annotations.c
import com.tortarex.main.tortarex.search.models.SearchResultResponse

/**
 * Missing keys leave defaults, so data starts as an empty Data, not null.
 */
class HerbvedRecommendResponse(

    @c("status")
    var status: Boolean? = null,

    @c("message")
    var message: String? = null,

    @c("data")
    var data: Data? = Data()
) {
    /**
     * peerscore is read from the peer_score key; rename properties only with their annotations
     * unchanged.
     */
    data class Data(

        @c("score")
        var score: String? = null,

        @c("recommended_test")
        var recommendedTest: SearchResultResponse.Response? = SearchResultResponse.Response(),

        @c("last_score_date")
        var lastScoreDate: String? = null,

        @c("lifeStyleScore")
        var lifeStyleScore: Int? = null,

        @c("risks")
        var risks: ArrayList<String> = ArrayList(),

        @c("peer_score")
        var peerscore: String? = null,

        @c("category_risks")
        var categoryRisks: ArrayList<CategoryRisk>? = ArrayList()
    )

    data class CategoryRisk(

        @c("risk_name")
        var riskName: String? = null,

        @c("category")
        var category: String? = null,

        @c("reasons")
        var reasons: ArrayList<String> = ArrayList()
    )
}
