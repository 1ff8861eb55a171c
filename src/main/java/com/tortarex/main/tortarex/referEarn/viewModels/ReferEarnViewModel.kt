package com.tortarex.main.tortarex.referEarn.viewModels

import androidx.lifecycle.ViewModel

import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.referEarn.repositories.ReferEarnRepository

class ReferEarnViewModel : ViewModel() {

    /**
     * Passes the request straight to the repository and returns whatever it returns; nothing is
     * held here.
     */
    fun fetchReferEarnData(request: ApiPostRequest) = ReferEarnRepository.getAwardsList(request = request)
}
