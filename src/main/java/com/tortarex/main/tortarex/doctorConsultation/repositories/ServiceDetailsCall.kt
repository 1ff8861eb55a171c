/*
 * Posts a service detail request to the static_page_content endpoint with logging on.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ServiceDetailRequest

/**
 * Sets isBookConsultation; the repository reads the reply as DietServiceDetail.
 */
class ServiceDetailsCall<T>(params: ServiceDetailRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/static_page_content/get_service_details",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
