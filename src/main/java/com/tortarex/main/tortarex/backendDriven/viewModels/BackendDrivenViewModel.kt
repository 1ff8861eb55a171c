package com.tortarex.main.tortarex.backendDriven.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.backendDriven.repositories.BackendDrivenRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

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
    fun requestPrimary(params: ApiPostRequest): LiveData<Resource<*>> {
        // Nothing is cached in this ViewModel; the caller must observe the returned LiveData to
        // receive the result.
        return BackendDrivenRepository.getAppScreenContent(productRequest = params)
    }

    /**
     * Requests secondary backend-driven data for the given request parameters.
     *
     * @param params Wrapped request parameters used to build the API call.
     * @return LiveData holding the result of the request.
     */

    fun requestSecondary(params: ApiPostRequest): LiveData<Resource<*>> {
        // Same delegation as requestPrimary, but to the repository's secondary fetch.
        return BackendDrivenRepository.getLeadAppScreen(productRequest = params)
    }
}
