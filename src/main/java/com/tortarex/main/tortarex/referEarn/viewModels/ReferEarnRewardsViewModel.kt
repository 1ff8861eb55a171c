package com.tortarex.main.tortarex.referEarn.viewModels

import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.referEarn.repositories.ReferEarnRepository

/**
 * Both calls pass the request unchanged to the repository; no results are cached here.
 */
class ReferEarnRewardsViewModel : ViewModel() {

    fun fetchReferralStatus(request: ApiPostRequest) = ReferEarnRepository.getReferralList(request = request)

    fun fetchReferralRewards(request: ApiPostRequest) = ReferEarnRepository.changeScratchStatus(request = request)
}
