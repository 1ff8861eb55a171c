/*
 * Gson-mapped panel response holding a status flag, a message and the Data rows, with the rows
 * defaulting to empty.
 */
package com.tortarex.main.tortarex.cghs.model

import com.google.gson.annotations.SerializedName

data class CghsPanelModel(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: ArrayList<Data> = arrayListOf()
)
