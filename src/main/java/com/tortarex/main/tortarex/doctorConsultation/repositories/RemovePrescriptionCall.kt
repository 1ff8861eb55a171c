/*
 * Posts a deletion request to the internal prescription removal endpoint with logging on.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DocumentsDeletionReq

/**
 * Sets isBookConsultation, as the other prescription calls do; the repository reads the reply as
 * ReportResponse.
 */
class RemovePrescriptionCall<T>(params: DocumentsDeletionReq?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/webinternal_api/removeVdocDoctorPrescription",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
