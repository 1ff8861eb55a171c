/*
 * Holds a user id and a date string, which Gson serializes under the keys user_id and date.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DataTrackerRequest (

    @SerializedName("user_id") var user_id : String,

    @SerializedName("date") var date : String

) : BaseRequestClass()
