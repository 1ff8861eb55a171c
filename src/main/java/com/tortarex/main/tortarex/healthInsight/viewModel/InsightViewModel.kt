/*
 * Exposes three HealthInsightRepository calls to the UI. Each one forwards the ApiPostRequest to
 * the shared INSTANCE and returns the repository's result, cast so callers can observe it as
 * MutableLiveData<Resource<*>>.
 */
package com.tortarex.main.tortarex.healthInsight.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.healthInsight.repo.HealthInsightRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

class InsightViewModel : ViewModel() {

    var insightResult = MutableLiveData<Any>()
        private set

    /**
     * Generics are erased, so the cast only checks for MutableLiveData and throws
     * ClassCastException if the repository returns another type.
     */
    fun fetchHealthInsight(request: ApiPostRequest) =
        HealthInsightRepository.INSTANCE.createLeadInsights("", request) as MutableLiveData<Resource<*>>

    fun fetchInsightSummary(request: ApiPostRequest) =
        HealthInsightRepository.INSTANCE.getCityInsights("", request) as MutableLiveData<Resource<*>>

    fun fetchInsightDetails(request: ApiPostRequest) =
        HealthInsightRepository.INSTANCE.fetchHealthInsights("", request) as MutableLiveData<Resource<*>>
}
