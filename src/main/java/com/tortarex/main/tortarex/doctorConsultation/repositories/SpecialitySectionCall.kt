/*
 * Posts a speciality section request to the consultation service API with logging on, leaving
 * isBookConsultation at its default; the repository reads ConsultationSpecialityResponse.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class SpecialitySectionCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "vdoc_service_consultation/speciality_section",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true
    )
