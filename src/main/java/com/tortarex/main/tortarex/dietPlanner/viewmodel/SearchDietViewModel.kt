/*
 * Runs a food search by handing a SearchDietRequest to DietRepository.searchDietFood and returning
 * its LiveData typed as Resource<DayWiseResponse>.
 */
package com.tortarex.main.tortarex.dietPlanner.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.model.SearchDietRequest
import com.tortarex.main.tortarex.dietPlanner.repositories.DietRepository

class SearchDietViewModel : ViewModel() {
    fun searchDiet(request: SearchDietRequest): MutableLiveData<Resource<DayWiseResponse>> {
        // The suppression covers only this cast, which erasure leaves unchecked at runtime.
        @Suppress("UNCHECKED_CAST")
        return DietRepository.searchDietFood(request = request) as MutableLiveData<Resource<DayWiseResponse>>
    }
}
