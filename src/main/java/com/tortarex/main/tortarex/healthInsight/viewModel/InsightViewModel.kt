package com.tortarex.main.tortarex.healthInsight.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.healthInsight.repo.HealthInsightRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * Thin pass-through to HealthInsightRepository. Each fetch returns the repository's result
 * unchanged, so callers observe that result directly.
 */
class InsightViewModel : ViewModel() {

    var insightResult = MutableLiveData<Any>()
        private set

    fun fetchHealthInsight(request: ApiPostRequest) =
        HealthInsightRepository.fetchHealthInsights(request = request)

    fun fetchInsightSummary(request: ApiPostRequest) =
        HealthInsightRepository.fetchCityStatus(request = request)

    fun fetchInsightDetails(request: ApiPostRequest) =
        HealthInsightRepository.fetchCityInsights(request = request)
}
