/*
 * Hands registration requests to CouponRepository's shared INSTANCE and returns its result
 * unchanged.
 */
package com.tortarex.main.tortarex.corporateRegistration.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.corporateRegistration.repositories.CouponRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class CorporateRegistrationViewModel : ViewModel() {

    private var mutableLiveData = MutableLiveData<Any>()

    /**
     * Both methods pass the ApiPostRequest through as the repository call's second argument.
     */
    fun requestRegistrationData(params: ApiPostRequest) =
        CouponRepository.INSTANCE.fetchMyCoupons("", params)

    fun postRegistration(params: ApiPostRequest) =
        CouponRepository.INSTANCE.applyCoupon("", params)

}
