/*
 * Forwards a CalorieIntakeRequest to DietRepository.getCalorieIntake and returns the repository's
 * MutableLiveData as is, so observers see whatever Resource updates the repository posts.
 */
package com.tortarex.main.tortarex.dietPlanner.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeRequest
import com.tortarex.main.tortarex.dietPlanner.repositories.DietRepository

class CalorieIntakeViewModel : ViewModel() {
    fun calorieIntake(request: CalorieIntakeRequest): MutableLiveData<Resource<*>> {
        return DietRepository.getCalorieIntake(request = request)
    }
}
