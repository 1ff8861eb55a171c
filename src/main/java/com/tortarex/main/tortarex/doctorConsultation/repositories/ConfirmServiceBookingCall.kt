package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * The bare false after isShowLog binds by position; reordering NetworkFetchRequest's parameters
 * would silently shift it.
 */
class ConfirmServiceBookingCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest<ApiPostRequest, T>(
        pathUrl = "customer/consumer_api/service_confirmv2",
        params,
        responseClass,
        isShowLog = true, false
    )
