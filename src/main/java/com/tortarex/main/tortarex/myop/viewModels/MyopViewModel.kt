/*
 * Hands each request straight to the shared MyopRepository instance and returns the LiveData it
 * produces for the screen to observe. The view model keeps no state of its own.
 */
package com.tortarex.main.tortarex.myop.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.myop.repo.MyopRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

class MyopViewModel : ViewModel() {

    fun fetchCustomer(request: ApiPostRequest): LiveData<*> {
        return MyopRepository.INSTANCE.fetchCustomer("", request)
    }

    fun fetchExcludedPackages(request: ApiPostRequest): LiveData<Resource<*>> {
        return MyopRepository.INSTANCE.fetchExcludedPackages("", request) as LiveData<Resource<*>>
    }

    /**
     * Passes the caller's url as the first argument and null in place of a request.
     */
    fun fetchRiskHabits(url: String): LiveData<Resource<*>> {
        return MyopRepository.INSTANCE.fetchRiskHabits(url, null) as LiveData<Resource<*>>
    }
}
