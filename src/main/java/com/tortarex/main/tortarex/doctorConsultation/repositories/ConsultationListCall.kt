package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationListRequest

/**
 * Named pathUrl comes first, so params and responseClass bind positionally to the second and third
 * parameters. isBookConsultation is set.
 */
class ConsultationListCall<T>(params: DoctorConsultationListRequest?, responseClass: Class<T>) :
    NetworkFetchRequest<DoctorConsultationListRequest, T>(
        pathUrl = "webv1/static_page_content/get_consultation_list",
        params,
        responseClass,
        isShowLog = true, false, isBookConsultation = true
    )
