/*
 * Passes each diet-planner action from the UI to a matching DietRepository call and returns the
 * repository's LiveData to the caller. Apart from getResult, every method is a one-line
 * delegation, so timing, threading and error reporting all come from the repository. Some methods
 * return a wildcard Resource. Others narrow it with an unchecked cast to a concrete payload type,
 * and the class-level suppression covers those casts. Several method names differ from the
 * repository call they make, so check the delegate before changing a caller.
 */
package com.tortarex.main.tortarex.dietPlanner.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.ui.repositories.Resource
import com.tortarex.main.tortarex.dietPlanner.model.AddDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeRequest
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerRequest
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster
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
@Suppress("UNCHECKED_CAST")
class DietPlanViewModel : ViewModel() {

    private val result = MutableLiveData<Any>()

    /**
     * Sends the request straight to DietRepository.consumeFood; updateDiet sends the same
     * AddDietRequest type to a different repository call.
     */
    fun addDiet(request: AddDietRequest): MutableLiveData<Resource<*>> {
        return DietRepository.consumeFood(request = request)
    }

    /**
     * Type erasure means this cast is not checked at runtime. A payload of another type would only
     * fail where an observer reads it as DataTrackerResponse.
     */
    fun addWaterConsumed(request: WaterConsumedRequest): MutableLiveData<Resource<DataTrackerResponse>> {
        return DietRepository.logWaterConsumed(request = request) as MutableLiveData<Resource<DataTrackerResponse>>
    }

    /**
     * This method reads data rather than adding it: it calls getDailyConsumedDetails, while
     * CalorieIntakeViewModel sends the same request type to getCalorieIntake.
     */
    fun addCalorieIntake(request: CalorieIntakeRequest): MutableLiveData<Resource<*>> {
        return DietRepository.getDailyConsumedDetails(request = request)
    }

    /**
     * Uses the same unchecked narrowing as addWaterConsumed, so both observers expect a
     * DataTrackerResponse payload.
     */
    fun trackData(request: DataTrackerRequest): MutableLiveData<Resource<DataTrackerResponse>> {
        return DietRepository.getDietTrackData(request = request) as MutableLiveData<Resource<DataTrackerResponse>>
    }

    fun registerDietPlan(request: DietPlanRegisterRequest): MutableLiveData<Resource<*>> {
        return DietRepository.registerDietPlan(request = request)
    }

    fun requestSmartDiet(request: SmartDietRequest): MutableLiveData<Resource<Any>> {
        return DietRepository.smartDietGenerateReport(request = request) as MutableLiveData<Resource<Any>>
    }

    /**
     * The url string goes to getDietCustomerDetails unchanged; this layer does not build or check
     * it.
     */
    fun loadUrl(url: String): MutableLiveData<Resource<*>> {
        return DietRepository.getDietCustomerDetails(url)
    }

    fun requestDietData(request: DietDataMasterRequest): MutableLiveData<Resource<DietDataMaster>> {
        return DietRepository.getDietMasters(request = request) as MutableLiveData<Resource<DietDataMaster>>
    }

    fun requestDayWiseDiet(request: DietDayWiseRequest): MutableLiveData<Resource<*>> {
        return DietRepository.getDietPlanDayWise(request = request)
    }

    fun requestDietPlanList(request: DietPlanListRequest): MutableLiveData<Resource<*>> {
        return DietRepository.getGeneratedDietPlans(request = request)
    }

    fun getResult(): MutableLiveData<Any> {
        return result
    }

    /**
     * Sends the request to removeConsumedFood, so at this layer an update is a removal of a
     * consumed food entry.
     */
    fun updateDiet(request: AddDietRequest): MutableLiveData<Resource<*>> {
        return DietRepository.removeConsumedFood(request = request)
    }

    /**
     * Narrowed to Resource<Any>, so observers must cast the payload themselves.
     */
    fun setWaterTarget(request: WaterTargetRequest): MutableLiveData<Resource<Any>> {
        return DietRepository.setWaterTarget(request = request) as MutableLiveData<Resource<Any>>
    }

    fun uploadDiet(request: UploadDietRequest): MutableLiveData<Resource<Any>> {
        return DietRepository.uploadSmartDietReport(request = request) as MutableLiveData<Resource<Any>>
    }
}
