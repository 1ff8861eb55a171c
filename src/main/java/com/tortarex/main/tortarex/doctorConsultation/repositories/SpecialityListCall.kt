/*
 * Posts a speciality list request to the static_page_content endpoint with logging on.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.doctorConsultation.models.DoctorSpecialityListRequest

/**
 * Sets isBookConsultation. SpecialitySectionCall and SpecialityDoctorListCall differ: they post to
 * the consultation service API and leave it at its default.
 */
class SpecialityListCall<T>(params: DoctorSpecialityListRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/static_page_content/getDocSpecialityList",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true, isBookConsultation = true
    )
