/*
 * Exposes five Herbved calls for product lists, recommendations and add-to-cart. Each hands its
 * ApiPostRequest to the shared HerbvedRepository.INSTANCE and returns that repository's LiveData,
 * cast to MutableLiveData<Resource<Any>> for the screen to observe.
 */
package com.tortarex.main.tortarex.hrebved.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.hrebved.repositories.HerbvedRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Thin pass-through to HerbvedRepository. Every call forwards the request unchanged and returns
 * the repository's LiveData for the caller to observe.
 */
class RequestViewModel : ViewModel() {

    val result = MutableLiveData<List<*>?>()

    /**
     * The cast only checks that the object is a MutableLiveData; the Resource type argument is
     * erased at runtime, so a payload of another type fails only when an observer reads and casts
     * its data.
     */
    fun getHerbvedProducts(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.INSTANCE.getHerbvedProducts("", request) as MutableLiveData<Resource<Any>>

    fun getHerbvedProductsHome(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.INSTANCE.getHerbvedProductsHome("", request) as MutableLiveData<Resource<Any>>

    fun getHerbvedProductsNew(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.INSTANCE.getHerbvedProductsNew("", request) as MutableLiveData<Resource<Any>>

    fun getHerbvedRecommendations(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.INSTANCE.getHerbvedRecommendations("", request) as MutableLiveData<Resource<Any>>

    fun addToHerbvedCart(request: ApiPostRequest): MutableLiveData<Resource<Any>> =
        HerbvedRepository.INSTANCE.addToHerbvedCart("", request) as MutableLiveData<Resource<Any>>
}
