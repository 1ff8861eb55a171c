/*
 * Maps each diet-planner operation to a fixed server path and a response class, all gathered in
 * one singleton object. Every public method builds a new nested call object, which is a
 * NetworkFetchRequest subclass bound to one path. It passes that object the request body and the
 * class the reply should be parsed into, then returns the object's data LiveData of Resource for
 * the caller to observe. The object holds no state of its own, and any shared state lives in
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.dietPlanner.repositories

import androidx.lifecycle.MutableLiveData

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.dietPlanner.model.AddDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeRequest
import com.tortarex.main.tortarex.dietPlanner.model.CalorieIntakeResponse
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerRequest
import com.tortarex.main.tortarex.dietPlanner.model.DataTrackerResponse
import com.tortarex.main.tortarex.dietPlanner.model.DayWiseResponse
import com.tortarex.main.tortarex.dietPlanner.model.DietCustomerDetail
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMaster
import com.tortarex.main.tortarex.dietPlanner.model.DietDataMasterRequest
import com.tortarex.main.tortarex.dietPlanner.model.DietDayWiseRequest
import com.tortarex.main.tortarex.dietPlanner.model.DietGenerateResponse
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanList
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanListRequest
import com.tortarex.main.tortarex.dietPlanner.model.DietPlanRegisterRequest
import com.tortarex.main.tortarex.dietPlanner.model.DietTrackerResponse
import com.tortarex.main.tortarex.dietPlanner.model.SearchDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.SmartDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.UploadDietRequest
import com.tortarex.main.tortarex.dietPlanner.model.WaterConsumedRequest
import com.tortarex.main.tortarex.dietPlanner.model.WaterTargetRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Being a Kotlin object, there is exactly one instance, and callers use DietRepository.method()
 * directly with no setup or ordering between calls.
 */
object DietRepository {

    /**
     * The reply is parsed as DietGenerateResponse, the same class registerDietPlan uses, so
     * changing that model affects both endpoints.
     */
    fun smartDietGenerateReport(apiKey: String? = "", request: SmartDietRequest): MutableLiveData<Resource<*>> {
        val networkCall = SmartDietReportCall(request, DietGenerateResponse::class.java)
        return networkCall.data
    }

    /**
     * The upload reply is parsed as DietPlanList, which getGeneratedDietPlans also uses.
     */
    fun uploadSmartDietReport(apiKey: String? = "", request: UploadDietRequest): MutableLiveData<Resource<*>> {
        val networkCall = SmartDietUploadCall(request, DietPlanList::class.java)
        return networkCall.data
    }

    /**
     * consumeFood, removeConsumedFood, getDietPlanDayWise and searchDietFood all decode into
     * DayWiseResponse. consumeFood and removeConsumedFood also share the AddDietRequest body type
     * and differ only in the path their call class posts to.
     */
    fun consumeFood(apiKey: String? = "", request: AddDietRequest): MutableLiveData<Resource<*>> {
        val networkCall = ConsumeFoodCall(request, DayWiseResponse::class.java)
        return networkCall.data
    }

    /**
     * logWaterConsumed, setWaterTarget and getDietTrackData all decode into DataTrackerResponse.
     */
    fun logWaterConsumed(apiKey: String? = "", request: WaterConsumedRequest): MutableLiveData<Resource<*>> {
        val networkCall = WaterConsumedCall(request, DataTrackerResponse::class.java)
        return networkCall.data
    }


    /**
     * request may be null and is handed unchanged to DietPlanRegisterCall, so how a null body is
     * sent is decided inside NetworkFetchRequest.
     */
    fun registerDietPlan(apiKey: String? = "", request: DietPlanRegisterRequest?): MutableLiveData<Resource<*>> {
        val networkCall = DietPlanRegisterCall(request, DietGenerateResponse::class.java)
        return networkCall.data
    }

    /**
     * Shares CalorieIntakeRequest with getDailyConsumedDetails but uses a different path and
     * decodes into CalorieIntakeResponse instead of DietTrackerResponse.
     */
    fun getCalorieIntake(apiKey: String? = "", request: CalorieIntakeRequest): MutableLiveData<Resource<*>> {
        val networkCall = CalorieIntakeCall(request, CalorieIntakeResponse::class.java)
        return networkCall.data
    }

    /**
     * Day-wise plan replies use DayWiseResponse, the same shape as food search and consume
     * results.
     */
    fun getDietPlanDayWise(apiKey: String? = "", request: DietDayWiseRequest): MutableLiveData<Resource<*>> {
        val networkCall = DietDayWiseCall(request, DayWiseResponse::class.java)
        return networkCall.data
    }

    /**
     * Like registerDietPlan, a nullable request is forwarded as is.
     */
    fun getDietMasters(apiKey: String? = "", request: DietDataMasterRequest?): MutableLiveData<Resource<*>> {
        val networkCall = DietMastersCall(request, DietDataMaster::class.java)
        return networkCall.data
    }

    /**
     * The only method whose path is built here rather than in its call class. apiKey is
     * interpolated after '?' as the entire query string, so with the default empty apiKey the path
     * ends in a bare '?'. request defaults to null, so callers may pass just apiKey.
     */
    fun getDietCustomerDetails(apiKey: String? = "", request: DietPlanRegisterRequest? = null): MutableLiveData<Resource<*>> {
        val networkCall =
            CustomerDetailCall(request, url = "webv1/commonservice/getDietCustomerDetails?${apiKey}", DietCustomerDetail::class.java)
        return networkCall.data
    }

    /**
     * Returns the same DietPlanList shape as uploadSmartDietReport.
     */
    fun getGeneratedDietPlans(apiKey: String? = "", request: DietPlanListRequest): MutableLiveData<Resource<*>> {
        val networkCall = GeneratedDietPlansCall(request, DietPlanList::class.java)
        return networkCall.data
    }

    /**
     * Same request type as getCalorieIntake, but the reply is read as DietTrackerResponse.
     */
    fun getDailyConsumedDetails(apiKey: String? = "", request: CalorieIntakeRequest): MutableLiveData<Resource<*>> {
        val networkCall = DailyConsumedCall(request, DietTrackerResponse::class.java)
        return networkCall.data
    }

    fun getDietTrackData(apiKey: String? = "", request: DataTrackerRequest): MutableLiveData<Resource<*>> {
        val networkCall = DietTrackDataCall(request, DataTrackerResponse::class.java)
        return networkCall.data
    }

    /**
     * Search results are parsed into DayWiseResponse, so any change to that model must also fit
     * search replies.
     */
    fun searchDietFood(apiKey: String? = "", request: SearchDietRequest): MutableLiveData<Resource<*>> {
        val networkCall = DietSearchFoodCall(request, DayWiseResponse::class.java)
        return networkCall.data
    }

    /**
     * Mirror of consumeFood, with the same body and response types and only the path changed.
     */
    fun removeConsumedFood(apiKey: String? = "", request: AddDietRequest): MutableLiveData<Resource<*>> {
        val networkCall = ConsumeFoodRemoveCall(request, DayWiseResponse::class.java)
        return networkCall.data
    }

    fun setWaterTarget(apiKey: String? = "", request: WaterTargetRequest): MutableLiveData<Resource<*>> {
        val networkCall = SetWaterTargetCall(request, DataTrackerResponse::class.java)
        return networkCall.data
    }


    /**
     * Each nested call class hard-codes its path and passes the flags true, false, true to
     * NetworkFetchRequest. Their meaning is defined there, so editing them in one class changes
     * only that endpoint.
     */
    class SmartDietReportCall(
        request: SmartDietRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/commonservice/smartDietGenerateReport",
        request,
        responseClass,
        true,
        false,
        true
    )

    /**
     * Same flags as SmartDietReportCall; only the path and request type differ.
     */
    class SmartDietUploadCall(
        request: UploadDietRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/commonservice/smartDietReportUploadOnS3",
        request,
        responseClass,
        true,
        false,
        true
    )

    class ConsumeFoodCall(
        request: AddDietRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/dietplanapi/dietConsumeFood",
        request,
        responseClass,
        true,
        false,
        true
    )

    class WaterConsumedCall(
        request: WaterConsumedRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/dietplanapi/waterConsumed",
        request,
        responseClass,
        true,
        false,
        true
    )


    /**
     * The request parameter is nullable here, matching registerDietPlan.
     */
    class DietPlanRegisterCall(
        request: DietPlanRegisterRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/commonservice/diet_plan_register",
        request,
        responseClass,
        true,
        false,
        true
    )

    class CalorieIntakeCall(
        request: CalorieIntakeRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/dietplanapi/getCaloryIntake",
        request,
        responseClass,
        true,
        false,
        true
    )

    class DietDayWiseCall(
        request: DietDayWiseRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/dietplanapi/getDietPlanDaywise",
        request,
        responseClass,
        true,
        false,
        true
    )

    /**
     * Nullable request, matching getDietMasters.
     */
    class DietMastersCall(
        request: DietDataMasterRequest?,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/commonservice/getDietMasters",
        request,
        responseClass,
        true,
        false,
        true
    )

    /**
     * Unlike every other call class in this object, the path comes from the constructor and the
     * first flag is false instead of true. getDietCustomerDetails supplies the full URL, query
     * string included.
     */
    class CustomerDetailCall(
        request: DietPlanRegisterRequest?,
        url: String,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        url,
        request,
        responseClass,
        false,
        false,
        true
    )

    /**
     * Fixed path with the standard true, false, true flags. It shares its response class with
     * SmartDietUploadCall.
     */
    class GeneratedDietPlansCall(
        request: DietPlanListRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/commonservice/getGeneratedDietPlans",
        request,
        responseClass,
        true,
        false,
        true
    )

    class DailyConsumedCall(
        request: CalorieIntakeRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/dietplanapi/getDailyConsumedDetails",
        request,
        responseClass,
        true,
        false,
        true
    )

    class DietTrackDataCall(
        request: DataTrackerRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/dietplanapi/getDietTrackData",
        request,
        responseClass,
        true,
        false,
        true
    )

    /**
     * Posts to the food-search path; callers receive results through the same LiveData pattern as
     * every other call.
     */
    class DietSearchFoodCall(
        request: SearchDietRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/dietplanapi/dietSearchFood_v3",
        request,
        responseClass,
        true,
        false,
        true
    )

    class ConsumeFoodRemoveCall(
        request: AddDietRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/dietplanapi/dietConsumeFoodRemove",
        request,
        responseClass,
        true,
        false,
        true
    )

    /**
     * To add an endpoint, declare a call class like this one with its path and flags, plus a
     * repository method above that constructs it and returns its data.
     */
    class SetWaterTargetCall(
        request: WaterTargetRequest,
        responseClass: Class<*>
    ) : NetworkFetchRequest(
        "webv1/dietplanapi/setWaterTarget",
        request,
        responseClass,
        true,
        false,
        true
    )



}
