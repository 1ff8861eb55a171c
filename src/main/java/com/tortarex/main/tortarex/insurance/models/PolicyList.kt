package com.tortarex.main.tortarex.insurance.models

import com.google.gson.annotations.SerializedName

data class PolicyList(
    @SerializedName("id") var id: String? = null,
    @SerializedName("policy_id") var policyId: String? = null,
    @SerializedName("vendor_name") var vendorName: String? = null,
    @SerializedName("booking_id") var bookingId: String? = null,
    @SerializedName("policy_type") var policyType: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("insured_amount") var insuredAmount: String? = null,
    @SerializedName("policy_start") var policyStart: String? = null,
    @SerializedName("policy_end") var policyEnd: String? = null
)
