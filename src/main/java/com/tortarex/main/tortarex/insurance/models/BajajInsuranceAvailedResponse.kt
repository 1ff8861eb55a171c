package com.tortarex.main.tortarex.insurance.models

import com.google.gson.annotations.SerializedName

data class BajajInsuranceAvailedResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null
)
