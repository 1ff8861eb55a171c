package com.tortarex.main.tortarex.ui.viewModels

import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.SymptomRepository

/**
 * Holds no state. Every method looks up SymptomRepository.instance on each call and returns its
 * result directly.
 */
class HomeDataViewModel : ViewModel() {

    fun loadData(request: ApiPostRequest): androidx.lifecycle.MutableLiveData<Resource<*>> {
        val repository = SymptomRepository.instance
        val liveData = repository.getSymptomBookingData(null, request)
        return liveData
    }

    /**
     * Returns the repository's preferred food types.
     */
    fun loadDefault(): androidx.lifecycle.MutableLiveData<Resource<*>>{
        val repository = SymptomRepository.instance
        val liveData = repository.getPreferredFoodTypes(null, null)
        return liveData
    }

    /**
     * Returns the repository's reasons for test.
     */
    fun loadAlternate(): androidx.lifecycle.MutableLiveData<Resource<*>>{
        val repository = SymptomRepository.instance
        val liveData = repository.getReasonForTest(null, null)
        return liveData
    }

    fun loadFiltered(request: ApiPostRequest): androidx.lifecycle.MutableLiveData<Resource<*>>{
        val repository = SymptomRepository.instance
        val liveData = repository.getSymptomsList(null, request)
        return liveData
    }

    fun loadSubmitted(request: ApiPostRequest): androidx.lifecycle.MutableLiveData<Resource<*>> {
        val repository = SymptomRepository.instance
        return repository.saveSymptomBookingData(null, request)
    }
}
