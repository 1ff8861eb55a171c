package com.tortarex.main.tortarex.insurance.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.insurance.repo.InsuranceRepository

/**
 * Holds no state of its own. Each method hands its argument unchanged to InsuranceRepository and
 * returns what that call returns, so nothing is kept here between calls.
 */
class InsuranceViewModel : ViewModel() {

    fun fetchPolicies(request: ApiPostRequest): x<*> {
        return InsuranceRepository.fetchPolicyList(request = request)
    }

    fun fetchClaims(request: ApiPostRequest): x<*> {
        return InsuranceRepository.fetchClaimList(request = request)
    }

    fun fetchQuotes(params: HashMap<String, Any>): x<*> {
        return InsuranceRepository.downloadCertificate(params)
    }

    fun fetchPremiums(params: HashMap<String, Any>): x<*> {
        return InsuranceRepository.fetchInsuranceBenefits(params)
    }

    fun fetchCoverage(params: HashMap<String, Any>): x<*> {
        return InsuranceRepository.fetchInsuranceSummary(params)
    }

    fun fetchPolicyStatus(params: HashMap<String, Any>): x<*> {
        return InsuranceRepository.fetchMyInsurance(params)
    }
}
