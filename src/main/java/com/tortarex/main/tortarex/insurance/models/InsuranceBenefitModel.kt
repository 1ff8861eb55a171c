package com.tortarex.main.tortarex.insurance.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class InsuranceBenefitModel(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: Data? = null
) {
    /**
     * The benefits reply fills list; the certificate reply fills policy_document_path.
     */
    data class Data(
        @SerializedName("list") var list: ArrayList<InsuranceBenefitList> = arrayListOf(),
        @SerializedName("policy_document_path") var policy_document_path: String? = null
    )
}
