package com.tortarex.main.tortarex.insurance.models

import com.google.gson.annotations.SerializedName

data class InsuranceSummeryModel(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: Data? = null
)
