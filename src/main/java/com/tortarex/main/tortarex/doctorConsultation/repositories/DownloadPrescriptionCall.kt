package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentReq

/**
 * The download endpoint sits beside the upload and remove ones under webinternal_api. Each is
 * built with isBookConsultation = true.
 */
class DownloadPrescriptionCall<T>(
    params: DoctorConsultationDocumentReq?,
    responseClass: Class<T>
) :
    NetworkFetchRequest<DoctorConsultationDocumentReq, T>(
        pathUrl = "webv1/webinternal_api/downloadVdocDoctorPrescription",
        params,
        responseClass,
        isShowLog = true, false, isBookConsultation = true
    )
