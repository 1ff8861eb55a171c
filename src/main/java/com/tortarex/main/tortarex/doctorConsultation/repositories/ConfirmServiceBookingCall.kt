package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * The booking is confirmed through the customer API, with logging on.
 */
class ConfirmServiceBookingCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "customer/consumer_api/service_confirmv2",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true
    )
