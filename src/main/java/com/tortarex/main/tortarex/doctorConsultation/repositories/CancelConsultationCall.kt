/*
 * Posts a cancel request to the static_page_content cancel endpoint with logging on.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.CancelRequest

/**
 * Sets isBookConsultation, as every static_page_content call here does; the repository reads the
 * reply as ReportResponse.
 */
class CancelConsultationCall<T>(params: CancelRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/static_page_content/postCancelServiceConsultation",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
