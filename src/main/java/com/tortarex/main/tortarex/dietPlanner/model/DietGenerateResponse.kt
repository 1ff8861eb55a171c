/*
 * Gson-mapped result of a diet generation call, where status and code are required and the text
 * fields default to empty strings when built through the constructor.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.google.gson.annotations.SerializedName

data class DietGenerateResponse(

    @SerializedName("status")
    var status: Boolean,

    @SerializedName("message")
    var message: String? = "",

    @SerializedName("code")
    var code: Int,

    @SerializedName("filename")
    var filename: String = "",

    @SerializedName("sourcePath")
    var sourcePath: String = "",

    @SerializedName("jsonData")
    var jsonData: String = ""
)
