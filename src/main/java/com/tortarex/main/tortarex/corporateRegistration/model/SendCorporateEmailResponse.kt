/*
 * Email-send response whose non-null payload reuses CorporateVerifyDetailResponse's CorporateData.
 */
package com.tortarex.main.tortarex.corporateRegistration.model

data class SendCorporateEmailResponse(
    val status: Boolean,
    val message: String,
    val data: CorporateVerifyDetailResponse.CorporateData,
    val code: Int
)
