/*
 * Request body naming a user and booking, which Gson writes under the JSON keys user_id and
 * booking_id.
 */
package com.tortarex.main.tortarex.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ClaimPromoCashRequest(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("booking_id") var bookingId: String? = null
) : BaseRequestClass()
