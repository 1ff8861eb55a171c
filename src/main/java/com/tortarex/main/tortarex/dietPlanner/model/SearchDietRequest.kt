/*
 * Carries a paged diet search for one user, date and meal slot, serialized by Gson under the keys
 * shown.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * A caller that omits limit gets pages of 10.
 */
data class SearchDietRequest(

    @SerializedName("user_id")
    var user_id: String,
    @SerializedName("search")
    var search: String,
    @SerializedName("date")
    var date: String,
    @SerializedName("slot")
    var slot: Int,
    @SerializedName("page")
    var page: Int,
    @SerializedName("limit")
    var limit: Int = 10


) : BaseRequestClass()
