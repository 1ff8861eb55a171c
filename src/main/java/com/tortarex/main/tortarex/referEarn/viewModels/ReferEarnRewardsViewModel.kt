/*
 * Hands the UI the referral-list and scratch-status calls, each forwarding its request to the
 * shared ReferEarnRepository instance with an empty first argument. Each returns the repository's
 * value cast to a typed MutableLiveData.
 */
package com.tortarex.main.tortarex.referEarn.viewModels

import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.referEarn.models.ReferScratchResponse
import com.tortarex.main.tortarex.referEarn.models.ReferListResponse
import com.tortarex.main.tortarex.ui.repositories.Resource
import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.referEarn.repositories.ReferEarnRepository

class ReferEarnRewardsViewModel : ViewModel() {

    /**
     * The payload type is nullable, and the erased cast checks only that the value is a
     * MutableLiveData.
     */
    @Suppress("UNCHECKED_CAST")
    fun getReferralList(request: ApiPostRequest) = ReferEarnRepository.INSTANCE.getReferralList("", request) as MutableLiveData<Resource<ReferListResponse?>>

    @Suppress("UNCHECKED_CAST")
    fun changeScratchStatus(request: ApiPostRequest) = ReferEarnRepository.INSTANCE.changeScratchStatus("", request) as MutableLiveData<Resource<ReferScratchResponse?>>
}
