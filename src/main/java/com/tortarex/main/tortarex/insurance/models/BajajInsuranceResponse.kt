package com.tortarex.main.tortarex.insurance.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class BajajInsuranceResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: Data? = null
) {
    data class Data(
        @SerializedName("plan_data") var planData: ArrayList<PlanData>? = null,
        @SerializedName("tnc") var tnc: String? = null,
        @SerializedName("note2") var note2: String? = null
    )

    data class PlanData(
        @SerializedName("plan_id") var planId: String? = null,
        @SerializedName("plan_name") var planName: String? = null,
        @SerializedName("plan_price") var planPrice: Int? = null,
        @SerializedName("speciality_title") var specialityTitle: String? = null,
        @SerializedName("title_membership") var titleMembership: String? = null,
        @SerializedName("video_consultation_new") var videoConsultationNew: String? = null,
        @SerializedName("benefit_activated") var benefitActivated: String? = null
    ) : Serializable
}
