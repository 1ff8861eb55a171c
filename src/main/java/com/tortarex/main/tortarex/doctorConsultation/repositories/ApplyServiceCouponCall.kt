package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * isShowLog is named in its declared slot, so the bare false fills the next parameter by position.
 */
class ApplyServiceCouponCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest<ApiPostRequest, T>(
        pathUrl = "vdoc_service_consultation/applyServiceCoupon",
        params,
        responseClass,
        isShowLog = true, false
    )
