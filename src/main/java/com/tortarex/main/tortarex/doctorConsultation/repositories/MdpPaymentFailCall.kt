/*
 * Posts a dental plan payment failure to the MyDentalPlanApi endpoint with logging on, leaving
 * isBookConsultation at its default; the repository reads MDPConfirmationResponse.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class MdpPaymentFailCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/MyDentalPlanApi/mdp_payment_fail",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true
    )
