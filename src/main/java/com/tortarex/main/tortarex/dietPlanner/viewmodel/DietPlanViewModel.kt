package com.tortarex.main.tortarex.dietPlanner.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.dietPlanner.model.AddDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeRequest
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerRequest
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMasterRequest
import com.tortarex.main.tortarex.dietPlanner.model.DietDayWiseRequest
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanListRequest
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanRegisterRequest
import com.tortarex.main.tortarex.dietPlanner.model.SmartDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.UploadDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.WaterConsumedRequest
import com.tortarex.main.tortarex.dietPlanner.model.WaterTargetRequest
import com.tortarex.main.tortarex.dietPlanner.repositories.DietRepository

/**
 * ViewModel layer for diet plan features.
 */
class DietPlanViewModel : ViewModel() {

    /**
     * Nothing in this class posts to this field. getResult hands out this same instance on every
     * call.
     */
    private val result = MutableLiveData<Any>()

    /**
     * Each method forwards to DietRepository and returns its LiveData unchanged. Observers must
     * cast the star-projected values themselves.
     */
    fun addDiet(request: AddDietRequest): MutableLiveData<*> {
        return DietRepository.consumeFood(request = request)
    }

    fun addWaterConsumed(request: WaterConsumedRequest): MutableLiveData<*> {
        return DietRepository.logWaterConsumed(request = request)
    }

    /**
     * This goes to getDailyConsumedDetails, not getCalorieIntake. CalorieIntakeViewModel uses
     * getCalorieIntake for the same request type.
     */
    fun addCalorieIntake(request: CalorieIntakeRequest): MutableLiveData<*> {
        return DietRepository.getDailyConsumedDetails(request = request)
    }

    fun trackData(request: DataTrackerRequest): MutableLiveData<*> {
        return DietRepository.getDietTrackData(request = request)
    }

    fun registerDietPlan(request: DietPlanRegisterRequest): MutableLiveData<*> {
        return DietRepository.registerDietPlan(request = request)
    }

    fun requestSmartDiet(request: SmartDietRequest): MutableLiveData<*> {
        return DietRepository.requestSmartDiet(request = request)
    }

    /**
     * The url is passed on as given, with no checks here.
     */
    fun loadUrl(url: String): MutableLiveData<*> {
        return DietRepository.loadUrl(url)
    }

    fun requestDietData(request: DietDataMasterRequest): MutableLiveData<*> {
        return DietRepository.getDietMasters(request = request)
    }

    fun requestDayWiseDiet(request: DietDayWiseRequest): MutableLiveData<*> {
        return DietRepository.getDietPlanDayWise(request = request)
    }

    fun requestDietPlanList(request: DietPlanListRequest): MutableLiveData<*> {
        return DietRepository.getGeneratedDietPlans(request = request)
    }

    /**
     * Observers of this LiveData share it across calls because the instance never changes.
     */
    fun getResult(): MutableLiveData<*> {
        return result
    }

    fun updateDiet(request: AddDietRequest): MutableLiveData<*> {
        return DietRepository.updateDiet(request = request)
    }

    fun setWaterTarget(request: WaterTargetRequest): MutableLiveData<*> {
        return DietRepository.setWaterTarget(request = request)
    }

    fun uploadDiet(request: UploadDietRequest): MutableLiveData<*> {
        return DietRepository.uploadDiet(request = request)
    }
}
