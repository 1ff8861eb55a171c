/*
 * Parcelable reply to a promo-cash claim holding a nullable status flag and message read by Gson.
 */
package com.tortarex.main.tortarex.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClaimPromoCashResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null
) : Parcelable
