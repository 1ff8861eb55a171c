/*
 * Exposes six insurance calls to the UI layer. Each method passes its argument straight to one
 * InsuranceRepository function and returns that function's LiveData of Resource unchanged, so
 * observers receive whatever states the repository emits. The view model holds no state of its own
 * and caches nothing between calls.
 */
package com.tortarex.main.tortarex.insurance.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.insurance.repo.InsuranceRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

class InsuranceViewModel : ViewModel() {

    /**
     * The two request-based methods pass the ApiPostRequest by the parameter name apiPostRequest.
     * The four map-based methods below forward their map as is.
     */
    fun fetchPolicies(request: ApiPostRequest): LiveData<out Resource<*>> {
        return InsuranceRepository.getBajajPlanAvailed(apiPostRequest = request)
    }

    fun fetchClaims(request: ApiPostRequest): LiveData<out Resource<*>> {
        return InsuranceRepository.getBajajPlanList(apiPostRequest = request)
    }

    fun fetchQuotes(params: HashMap<String, *>): LiveData<out Resource<*>> {
        return InsuranceRepository.downloadCertificate(params)
    }

    fun fetchPremiums(params: HashMap<String, *>): LiveData<out Resource<*>> {
        return InsuranceRepository.fetchInsuranceBenefits(params)
    }

    fun fetchCoverage(params: HashMap<String, *>): LiveData<out Resource<*>> {
        return InsuranceRepository.fetchInsuranceSummary(params)
    }

    fun fetchPolicyStatus(params: HashMap<String, *>): LiveData<out Resource<*>> {
        return InsuranceRepository.fetchMyInsurance(params)
    }
}
