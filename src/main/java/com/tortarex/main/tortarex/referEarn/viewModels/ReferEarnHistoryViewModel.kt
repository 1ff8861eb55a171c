package com.tortarex.main.tortarex.referEarn.viewModels

import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.referEarn.repositories.ReferEarnRepository

/**
 * Both calls pass the request unchanged to the repository; no results are cached here.
 */
class ReferEarnHistoryViewModel : ViewModel() {

    fun fetchReferralHistory(request: ApiPostRequest) = ReferEarnRepository.addReferral(request = request)

    fun fetchReferralWallet(request: ApiPostRequest) = ReferEarnRepository.getReferralCode(request = request)
}
