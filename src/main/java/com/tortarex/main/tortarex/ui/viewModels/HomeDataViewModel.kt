/*
 * Gives screens symptom-booking data by forwarding each call to SymptomRepository.instance and
 * returning the LiveData that the repository produces. It holds no state. Each method looks up the
 * repository when called and passes null as the first argument; the three methods that take a
 * request pass it on, and the other two pass null for it as well.
 */
package com.tortarex.main.tortarex.ui.viewModels

import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.ui.repositories.SymptomRepository

class HomeDataViewModel : ViewModel() {

    /**
     * The returned LiveData is owned by the repository, and the caller observes it for this
     * request's outcome.
     */
    fun loadSymptomBookingData(request: ApiPostRequest): androidx.lifecycle.MutableLiveData<Resource<*>> {
        val repository = SymptomRepository.instance
        return repository.getSymptomBookingData(null, request)
    }

    fun loadPreferredFoodTypes(): androidx.lifecycle.MutableLiveData<Resource<*>>{
        val repository = SymptomRepository.instance
        // Takes no input, so null is passed for the request as well.
        return repository.getPreferredFoodTypes(null, null)
    }

    fun loadReasonsForTest(): androidx.lifecycle.MutableLiveData<Resource<*>>{
        val repository = SymptomRepository.instance
        return repository.getReasonForTest(null, null)
    }

    fun loadSymptomsList(request: ApiPostRequest): androidx.lifecycle.MutableLiveData<Resource<*>>{
        val repository = SymptomRepository.instance
        return repository.getSymptomsList(null, request)
    }

    fun saveSymptomBookingData(request: ApiPostRequest): androidx.lifecycle.MutableLiveData<Resource<*>> {
        val repository = SymptomRepository.instance
        return repository.saveSymptomBookingData(null, request)
    }
}
