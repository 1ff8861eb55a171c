/*
 * Gson maps the JSON keys status and message onto these nullable, mutable properties via
 * SerializedName.
 */
package com.tortarex.main.tortarex.home.models

import com.google.gson.annotations.SerializedName

data class RadiologyCashbackResponse(
    @SerializedName("status")
    var status: Boolean?=null,
    @SerializedName("message")
    var message:String?=null
    )
