/*
 * Maps an API response carrying a boolean status, a message and a list of insurance options, each
 * with an id, amounts, a cover length in months and a numeric status.
 */
package com.tortarex.main.tortarex.insurance.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PAInsuranceModel(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("data") var data: ArrayList<InsuranceMappingData> = arrayListOf(),
    @SerializedName("message") var message: String? = null
) {
    /**
     * isChecked defaults to false, so an option starts unselected unless the payload sets the
     * flag.
     */
    data class InsuranceMappingData(
        @SerializedName("id") var id: String? = null,
        @SerializedName("insurance_amount") var insurance_amount: Int? = null,
        @SerializedName("mrp") var mrp: Int? = null,
        @SerializedName("cover_months") var cover_months: Int? = null,
        @SerializedName("status") var status: Int? = null,
        @SerializedName("isChecked") var isChecked: Boolean? = false
    )
}
