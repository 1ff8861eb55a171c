package com.tortarex.main.tortarex.freeText.viewmodels

import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest

/**
 * Holds no state. Each method passes params unchanged to the FreeTextRepository call it wraps and
 * returns that call's result.
 */
class FreeTextViewModel : ViewModel() {
    fun requestFreeText(params: ApiPostRequest) = FreeTextRepository.askChat(apiPostRequest = params)

    fun requestFreeTextHistory(params: ApiPostRequest) = FreeTextRepository.sendFeedback(apiPostRequest = params)

    fun requestFreeTextDetails(params: ApiPostRequest) = FreeTextRepository.fetchStaticData(apiPostRequest = params)

    fun requestFreeTextStatus(params: ApiPostRequest) = FreeTextRepository.saveLead(apiPostRequest = params)
}
