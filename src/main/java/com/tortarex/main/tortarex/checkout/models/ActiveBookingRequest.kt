/*
 * Request body carrying only the user's ID, which Gson writes under the JSON key user_id.
 */
package com.tortarex.main.tortarex.checkout.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ActiveBookingRequest(
    @SerializedName("user_id")
    var userId: String? = null,
) : BaseRequestClass()
