/*
 * Request body for cancel-booking reasons; Gson writes userId and bookingId under the keys user_id
 * and booking_id.
 */
package com.tortarex.main.tortarex.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class CancelBookingReasonsRequest (
        @SerializedName("user_id")
        var userId: String? = null,
        @SerializedName("booking_id")
        var bookingId: String? = null
) : BaseRequestClass()
