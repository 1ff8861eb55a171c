/*
 * Posts a report request to the static_page_content report download endpoint with logging on.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ReportRequest

/**
 * Sets isBookConsultation; the repository reads the reply as ReportResponse, the type it also uses
 * for cancel, reschedule and invoice.
 */
class ConsultationReportCall<T>(params: ReportRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/static_page_content/download_consultaion_report",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
