/*
 * Posts a doctor price request to the static_page_content price endpoint with logging on.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorPriceRequest

/**
 * Sets isBookConsultation; its reply type, DoctorPriceModel, is shared with both coupon calls in
 * the repository.
 */
class DoctorPriceCall<T>(
    params: DoctorPriceRequest?,
    responseClass: Class<T>
) :
    NetworkFetchRequest(
        pathUrl = "webv1/static_page_content/getDoctorPrice",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
