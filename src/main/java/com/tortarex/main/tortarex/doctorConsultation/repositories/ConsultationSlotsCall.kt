/*
 * Posts a slot request to a path chosen by the caller rather than a fixed endpoint.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.ConsultationRequestSlotModel

/**
 * The path comes from DoctorConsultationRepository.getConsultationSlots, which gives it no
 * default; isBookConsultation is set.
 */
class ConsultationSlotsCall<T>(
    path: String?,
    params: ConsultationRequestSlotModel?,
    responseClass: Class<T>
) :
    NetworkFetchRequest(
        pathUrl = path,
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
