package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.BookConsultationRequest

/**
 * Passing isBookConsultation = true matches the other static_page_content calls; the bare false
 * binds by position before it.
 */
class BookConsultationCall<T>(params: BookConsultationRequest?, responseClass: Class<T>) :
    NetworkFetchRequest<BookConsultationRequest, T>(
        pathUrl = "webv1/static_page_content/book_consultation",
        params,
        responseClass,
        isShowLog = true, false, isBookConsultation = true
    )
