/*
 * Passes four home requests to the B2bLeadRepository instance, each with an empty first argument
 * and the given request, and casts the returned LiveData to MutableLiveData<Any>. These casts only
 * check the raw MutableLiveData type, since type arguments are erased.
 */
package com.tortarex.main.tortarex.home.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.home.repo.B2bLeadRepository

class HomeViewModel : ViewModel() {
    fun fetchHomeData(request: ApiPostRequest): MutableLiveData<Any> {
        return B2bLeadRepository.instance.fetchB2bLeadForUser("", request) as MutableLiveData<Any>
    }

    fun fetchHomeBanner(request: ApiPostRequest): MutableLiveData<Any> {
        return B2bLeadRepository.instance.fetchPushNotificationLead("", request) as MutableLiveData<Any>
    }

    fun fetchHomeDeals(request: ApiPostRequest): MutableLiveData<Any> {
        return B2bLeadRepository.instance.checkB2bNonServiceableCity("", request) as MutableLiveData<Any>
    }

    fun fetchHomeOffers(request: ApiPostRequest): MutableLiveData<Any> {
        return B2bLeadRepository.instance.fetchUserPackageDetails("", request) as MutableLiveData<Any>
    }
}
