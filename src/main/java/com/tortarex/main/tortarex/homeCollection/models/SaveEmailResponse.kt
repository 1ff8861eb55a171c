/*
 * Maps a reply's status, message, lead_id and code keys through Gson SerializedName names, and any
 * key missing from the reply stays null.
 */
package com.tortarex.main.tortarex.homeCollection.models

import com.google.gson.annotations.SerializedName

data class SaveEmailResponse(

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("lead_id")
    var leadId: String? = null,

    @SerializedName("code")
    var code: Int? = null
)
