package com.tortarex.main.tortarex.hrebved.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.hrebved.repositories.HerbvedRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Thin pass-through to HerbvedRepository. Every fetch forwards the request unchanged and returns
 * the repository's LiveData for the caller to observe.
 */
class RequestViewModel : ViewModel() {

    val result = MutableLiveData<Resource<Any>>()

    fun fetchPrimary(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.getHerbvedProducts(request = request)

    fun fetchSecondary(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.getHerbvedProductsHome(request = request)

    fun fetchTertiary(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.getHerbvedProductsNew(request = request)

    fun fetchQuaternary(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.getHerbvedRecommendations(request = request)

    /**
     * Despite the fetch name, this call adds to the Herbved cart.
     */
    fun fetchQuinary(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.addToHerbvedCart(request = request)
}
