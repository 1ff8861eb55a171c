/*
 * Posts a coupon request to the dental plan coupon endpoint with logging on and reads the reply as
 * the given response class.
 */
package com.tortarex.main.tortarex.doctorConsultation.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class ApplyDentalPlanCouponCall<T>(params: ApiPostRequest?, responseClass: Class<T>) :
    NetworkFetchRequest(
        pathUrl = "webv1/MyDentalPlanApi/applyCoupon",
        request = params,
        responseType = responseClass,
        isPost = true, isShowLog = true
    )
