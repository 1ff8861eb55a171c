package com.tortarex.main.tortarex.backendDriven.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.backendDriven.repositories.BackendDrivenRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * ViewModel for triggering backend-driven API requests.
 *
 * This ViewModel delegates actual repository calls to BackendDrivenRepository.
 */
class BackendDrivenViewModel : ViewModel() {

    /**
     * Requests the primary backend-driven data for the given request parameters.
     *
     * @param params Wrapped request parameters used to build the API call.
     * @return LiveData holding the result of the request.
     */
    fun requestPrimary(params: ApiPostRequest): LiveData<Any> {
        // Nothing is cached in this ViewModel; the caller must observe the returned LiveData to
        // receive the result.
        return BackendDrivenRepository.fetchPrimary(params = params)
    }

    /**
     * Requests secondary backend-driven data for the given request parameters.
     *
     * @param params Wrapped request parameters used to build the API call.
     * @return LiveData holding the result of the request.
     */

    fun requestSecondary(params: ApiPostRequest): LiveData<Any> {
        // Same delegation as requestPrimary, but to the repository's secondary fetch.
        return BackendDrivenRepository.fetchSecondary(params = params)
    }
}
