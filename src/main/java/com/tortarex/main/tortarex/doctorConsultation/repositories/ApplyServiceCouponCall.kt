package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * The coupon is applied through the consultation service API, with logging on.
 */
class ApplyServiceCouponCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "vdoc_service_consultation/applyServiceCoupon",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true
    )
