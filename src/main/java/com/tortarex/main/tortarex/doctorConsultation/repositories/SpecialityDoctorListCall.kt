package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * isShowLog = true is named; the following false binds positionally to NetworkFetchRequest's next
 * declared parameter.
 */
class SpecialityDoctorListCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest<ApiPostRequest, T>(
        pathUrl = "vdoc_service_consultation/speciality_doctor_list",
        params,
        responseClass,
        isShowLog = true, false
    )
