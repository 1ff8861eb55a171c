/*
 * Hands the UI the add-referral and referral-code calls by forwarding each request to the shared
 * ReferEarnRepository instance with an empty first argument. It casts the returned value to a
 * MutableLiveData of Resource.
 */
package com.tortarex.main.tortarex.referEarn.viewModels

import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.referEarn.models.AddReferResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.referEarn.repositories.ReferEarnRepository

class ReferEarnHistoryViewModel : ViewModel() {

    /**
     * Generic types are erased, so at runtime the cast checks only for MutableLiveData.
     */
    @Suppress("UNCHECKED_CAST")
    fun addReferral(request: ApiPostRequest) = ReferEarnRepository.INSTANCE.addReferral("", request) as MutableLiveData<Resource<AddReferResponse>>

    @Suppress("UNCHECKED_CAST")
    fun getReferralCode(request: ApiPostRequest) = ReferEarnRepository.INSTANCE.getReferralCode("", request) as MutableLiveData<Resource<*>>
}
