package com.tortarex.main.tortarex.dietPlanner.model

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * This class includes all the parameters required for hitting the api
 */
data class DietDataMasterRequest(
    @SerializedName("user_id")
    var user_id: String
) : BaseRequestClass()
