package com.tortarex.main.tortarex.freeText.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.freeText.repositories.FreeTextRepository
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Holds no state. Each method passes params unchanged to the FreeTextRepository call that fits its
 * request (lead, question, feedback, static page data) and returns that call's result.
 */
@Suppress("UNCHECKED_CAST")
class FreeTextViewModel : ViewModel() {
    fun saveLead(params: ApiPostRequest) = FreeTextRepository.INSTANCE.saveLead("", params) as MutableLiveData<Resource<*>>

    fun askChat(params: ApiPostRequest) = FreeTextRepository.INSTANCE.askChat("", params) as MutableLiveData<Resource<*>>

    fun sendFeedback(params: ApiPostRequest) = FreeTextRepository.INSTANCE.sendFeedback("", params) as MutableLiveData<Resource<*>>

    fun fetchStaticData(params: ApiPostRequest) = FreeTextRepository.INSTANCE.fetchStaticData("", params) as MutableLiveData<Resource<*>>
}
