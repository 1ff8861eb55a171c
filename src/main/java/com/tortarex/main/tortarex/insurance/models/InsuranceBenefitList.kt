package com.tortarex.main.tortarex.insurance.models

import com.google.gson.annotations.SerializedName

data class InsuranceBenefitList(
    @SerializedName("type") var type: String? = null,
    @SerializedName("top_title") var topTitle: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("value") var value: Int? = null,
    @SerializedName("availed") var availed: Boolean = false,
    @SerializedName("insurance_text") var insuranceText: String? = null
)
