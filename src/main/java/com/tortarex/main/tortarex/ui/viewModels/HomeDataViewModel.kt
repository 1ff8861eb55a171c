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

    fun loadData(request: ApiPostRequest): androidx.lifecycle.x<Resource<*>> {
        val repository = SymptomRepository.instance
        val liveData = repository.getSymptomBookingData(request = request)
        return liveData
    }

    /**
     * Returns the repository's preferred food types.
     */
    fun loadDefault(): androidx.lifecycle.x<Resource<*>>{
        val repository = SymptomRepository.instance
        val liveData = repository.getPreferredFoodTypes()
        return liveData
    }

    /**
     * Returns the repository's reasons for test.
     */
    fun loadAlternate(): androidx.lifecycle.x<Resource<*>>{
        val repository = SymptomRepository.instance
        val liveData = repository.getReasonForTest()
        return liveData
    }

    fun loadFiltered(request: ApiPostRequest): androidx.lifecycle.x<Resource<*>>{
        val repository = SymptomRepository.instance
        val liveData = repository.getSymptomsList(request = request)
        return liveData
    }

    fun loadSubmitted(request: ApiPostRequest): androidx.lifecycle.x<Resource<*>> {
        val repository = SymptomRepository.instance
        return repository.saveSymptomBookingData(request = request)
    }
}
