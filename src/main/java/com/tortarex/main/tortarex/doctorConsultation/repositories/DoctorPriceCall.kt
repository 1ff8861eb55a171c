package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorPriceRequest

/**
 * The price lookup sets isBookConsultation = true, the same flag as the booking and slot calls in
 * this package.
 */
class DoctorPriceCall<T>(
    params: DoctorPriceRequest?,
    responseClass: Class<T>
) :
    NetworkFetchRequest<DoctorPriceRequest, T>(
        pathUrl = "webv1/static_page_content/getDoctorPrice",
        params,
        responseClass,
        isShowLog = true, false, isBookConsultation = true
    )
