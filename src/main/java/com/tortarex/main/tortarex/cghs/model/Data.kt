/*
 * One panel entry read by Gson; PanelAdapter turns the non-null channel_user Int into text.
 */
package com.tortarex.main.tortarex.cghs.model

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("channel_user") var channel_user: Int
)
