/*
 * Posts a prescription upload to the internal upload endpoint with logging on.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import java.util.HashMap

/**
 * The body is an untyped HashMap, so the compiler checks none of its fields; isBookConsultation is
 * set.
 */
class UploadPrescriptionCall<T>(params: HashMap<String, Any>?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/webinternal_api/uploadVdocDoctorPrescription",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
