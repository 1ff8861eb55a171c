/*
 * Posts a document request to the internal prescription download endpoint and reads the reply as
 * the given class.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorConsultationDocumentReq

/**
 * Sets isBookConsultation, like the upload and remove prescription calls; the repository reads
 * DoctorConsultationDocumentList.
 */
class DownloadPrescriptionCall<T>(
    params: DoctorConsultationDocumentReq?,
    responseClass: Class<T>
) :
    NetworkFetchRequest(
        pathUrl = "webv1/webinternal_api/downloadVdocDoctorPrescription",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
