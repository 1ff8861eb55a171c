package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * The invoice endpoint leaves isBookConsultation at its default. The bare false binds to the
 * parameter after isShowLog.
 */
class ConsultationInvoiceCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest<ApiPostRequest, T>(
        pathUrl = "vdoc_service_consultation/consultationUserInvoiceAndReport",
        params,
        responseClass,
        isShowLog = true, false
    )
