package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * The doctors of one speciality come from the consultation service API, with logging on.
 */
class SpecialityDoctorListCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "vdoc_service_consultation/speciality_doctor_list",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true
    )
