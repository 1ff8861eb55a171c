package com.tortarex.main.tortarex.insurance.models

import com.google.gson.annotations.SerializedName

data class BajajInsuranceRequest(
    @SerializedName("user_id") var userId: String? = null
)
