/*
 * Request body carrying the user id, serialized under "user_id", alongside whatever
 * BaseRequestClass supplies.
 */
package com.tortarex.main.tortarex.referEarn.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ReferCodeRequest(

    @SerializedName("user_id")
    var user_id: String? = null
) : BaseRequestClass()
