package com.tortarex.main.tortarex.home.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.repo.B2bLeadRepository

/**
 * Holds no state of its own; each fetch forwards the request to B2bLeadRepository and hands back
 * the LiveData that repository returns.
 */
class HomeViewModel : ViewModel() {
    fun fetchHomeData(request: ApiPostRequest): MutableLiveData<Any> {
        return B2bLeadRepository.getHomeData(request = request)
    }

    fun fetchHomeBanner(request: ApiPostRequest): MutableLiveData<Any> {
        return B2bLeadRepository.getHomeBanner(request = request)
    }

    fun fetchHomeDeals(request: ApiPostRequest): MutableLiveData<Any> {
        return B2bLeadRepository.getHomeDeals(request = request)
    }

    fun fetchHomeOffers(request: ApiPostRequest): MutableLiveData<Any> {
        return B2bLeadRepository.getHomeOffers(request = request)
    }
}
