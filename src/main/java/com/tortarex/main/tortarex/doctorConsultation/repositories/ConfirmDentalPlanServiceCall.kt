/*
 * Posts a dental plan service confirmation to the MyDentalPlanApi endpoint with logging on.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * Leaves isBookConsultation at its default; the repository reads the reply as
 * MDPConfirmationResponse.
 */
class ConfirmDentalPlanServiceCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/MyDentalPlanApi/service_mdp_confirmv2",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true
    )
