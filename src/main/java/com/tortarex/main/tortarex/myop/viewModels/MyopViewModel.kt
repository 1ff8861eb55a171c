package com.tortarex.main.tortarex.myop.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.myop.repo.MyopRepository

class MyopViewModel : ViewModel() {

    /**
     * Each call hands back the repository's LiveData as is; this ViewModel keeps no reference to
     * it.
     */
    fun fetchCustomer(request: ApiPostRequest): LiveData<*> {
        return MyopRepository.INSTANCE.fetchCustomer("", request)
    }

    fun fetchExcludedPackages(url: String): LiveData<*> {
        return MyopRepository.INSTANCE.fetchExcludedPackages(url, null)
    }

    fun fetchRiskHabits(request: ApiPostRequest): LiveData<*> {
        return MyopRepository.INSTANCE.fetchRiskHabits("", request)
    }
}
