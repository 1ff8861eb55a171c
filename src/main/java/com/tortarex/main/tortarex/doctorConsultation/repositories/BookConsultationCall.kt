package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.BookConsultationRequest

/**
 * Passing isBookConsultation = true matches the other static_page_content calls.
 */
class BookConsultationCall<T>(params: BookConsultationRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/static_page_content/book_consultation",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
