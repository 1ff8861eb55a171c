package com.tortarex.main.tortarex.insurance.models

import com.google.gson.annotations.SerializedName

data class Summary(
    @SerializedName("title") var title: String? = null,
    @SerializedName("value") var value: String? = null
)
