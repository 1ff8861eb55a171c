/*
 * Posts a reschedule request to the static_page_content reschedule endpoint with logging on.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.RescheduleRequest

/**
 * Accepts a nullable request, although DoctorConsultationRepository.rescheduleConsultation only
 * passes a non-null one; isBookConsultation is set.
 */
class RescheduleConsultationCall<T>(params: RescheduleRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/static_page_content/rescheduleServiceConsultation",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
