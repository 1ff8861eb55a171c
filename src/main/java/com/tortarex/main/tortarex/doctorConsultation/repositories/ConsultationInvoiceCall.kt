package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * The invoice endpoint leaves isBookConsultation at its default.
 */
class ConsultationInvoiceCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "vdoc_service_consultation/consultationUserInvoiceAndReport",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true
    )
