/*
 * Sends the insurance network requests and returns each result as a LiveData of Resource. The two
 * Bajaj plan calls go through private NetworkFetchRequest subclasses that fix the endpoint path,
 * and they return that request's own LiveData. The four consumer_api calls each create a LiveData
 * that already holds a loading state, queue a GsonPostRequest on the app-wide Volley queue and
 * return at once. Volley then reports the outcome through a matching postX helper on success or a
 * postXError helper on failure. Callers only observe the returned LiveData, and no state is shared
 * between calls.
 */
package com.tortarex.main.tortarex.insurance.repo

import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceAvailedResponse
import com.tortarex.main.tortarex.insurance.models.BajajInsuranceResponse
import com.tortarex.main.tortarex.insurance.models.InsuranceBenefitModel
import com.tortarex.main.tortarex.insurance.models.InsurancePolicyModel
import com.tortarex.main.tortarex.insurance.models.InsuranceSummeryModel
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Holds no state: every call builds a fresh request and a fresh LiveData, so two calls in flight
 * never overwrite each other's result.
 */
object InsuranceRepository {

    /**
     * Ties the bajaj_plan_availed path to NetworkFetchRequest, passing the given body, the
     * response class and the same two fixed flags the list request uses.
     */
    private class BajajPlanAvailedRequest internal constructor(
        requestData: ApiPostRequest?,
        cls: Class<*>
    ) : NetworkFetchRequest(
        "customer/Consumer_api/bajaj_plan_availed",
        requestData, cls, true, false
    )

    /**
     * Same setup as BajajPlanAvailedRequest, for the bajaj_plan_list path.
     */
    private class BajajPlanListRequest internal constructor(
        requestData: ApiPostRequest?,
        cls: Class<*>
    ) : NetworkFetchRequest(
        "customer/Consumer_api/bajaj_plan_list",
        requestData, cls, true, false
    )

    /**
     * Returns the LiveData of a new BajajPlanAvailedRequest whose response class is
     * BajajInsuranceAvailedResponse; the method argument is not passed on.
     */
    fun getBajajPlanAvailed(
        method: String = "",
        apiPostRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> {
        return BajajPlanAvailedRequest(
            apiPostRequest,
            BajajInsuranceAvailedResponse::class.java
        ).data
    }

    /**
     * Same as getBajajPlanAvailed, but the response class is BajajInsuranceResponse.
     */
    fun getBajajPlanList(
        method: String = "",
        apiPostRequest: ApiPostRequest? = null
    ): MutableLiveData<Resource<*>> {
        return BajajPlanListRequest(
            apiPostRequest,
            BajajInsuranceResponse::class.java
        ).data
    }

    // this function call insurance benefits response
    fun fetchInsuranceBenefits(requestData: HashMap<String, *>): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        // Loading is set before the request is queued, so an observer that subscribes after this
        // returns still sees it first. Assigning value directly means this has to run on the main
        // thread.
        data.value = Resource.loading(null)
        // requestData becomes the POST parameters. The body is parsed into InsuranceBenefitModel,
        // and the lambda casts it back from Any.
        val gsonRequest = GsonPostRequest<Any>(
            "customer/consumer_api/getInsuranceBenefits",
            InsuranceBenefitModel::class.java, { response ->
                postBenefits(data, response as InsuranceBenefitModel)
            },
            { error -> postBenefitsError(data, error) }, requestData
        )

        // Volley delivers both callbacks on the main thread, and that is what lets the post
        // helpers assign value directly.
        TortarexApplication.getRequestQueue().add(gsonRequest)
        return data
    }

    // this function call fetch insurance certificate
    fun downloadCertificate(requestData: HashMap<String, *>): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value =Resource.loading(null)
        // The certificate response is parsed with the same InsuranceBenefitModel class as the
        // benefits call.
        val gsonRequest = GsonPostRequest<Any>(
            "customer/consumer_api/downloadCertificate",
            InsuranceBenefitModel::class.java, { response ->
                postCertificate(data, response as InsuranceBenefitModel)
            },
            { error -> postCertificateError(data, error) }, requestData
        )
        TortarexApplication.getRequestQueue().add(gsonRequest)
        return data
    }

    // this function call fetch my policy  response
    fun fetchMyInsurance(requestData: HashMap<String, *>): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(null)
        // The response is parsed into InsurancePolicyModel and then handed to postPolicy.
        val gsonRequest = GsonPostRequest<Any>(
            "customer/consumer_api/getMyInsurance",
            InsurancePolicyModel::class.java, { response ->
                postPolicy(data, response as InsurancePolicyModel)
            },
            { error -> postPolicyError(data, error) }, requestData
        )
        TortarexApplication.getRequestQueue().add(gsonRequest)
        return data
    }

    // this function call fetch insurance bundle summary response
    fun fetchInsuranceSummary(requestData: HashMap<String, *>): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value =  Resource.loading(null)
        // The response is parsed into InsuranceSummeryModel and then handed to postSummary.
        val gsonRequest = GsonPostRequest<Any>(
            "customer/consumer_api/getInsuranceBundleSummary",
            InsuranceSummeryModel::class.java, { response ->
                postSummary(data, response as InsuranceSummeryModel)
            },
            { error -> postSummaryError(data, error) }, requestData
        )
        TortarexApplication.getRequestQueue().add(gsonRequest)
        return data
    }

    /**
     * Publishes the model as a success Resource. An exception from the assignment is only logged,
     * with a second attempt if logging itself throws, so nothing is thrown back into Volley's
     * delivery.
     */
    private fun postBenefits(resp: MutableLiveData<Resource<Any>>, data: InsuranceBenefitModel){
        try {
            resp.value = Resource.success(data)
        }catch (e : Exception){
            try {
                AppUtils.logException(e)
            }catch (e : Exception){
                AppUtils.logException(e)
            }
        }
    }

    /**
     * ApiErrorHelper turns the Volley error into a message, which is published as an error
     * Resource with no data. The raw VolleyError is logged afterwards whether or not publishing
     * worked.
     */
    private fun postBenefitsError(resp: MutableLiveData<Resource<Any>>, data: VolleyError){
        try {
            resp.value = Resource.error(
                ApiErrorHelper.getErrorMessage(data), null)
        }catch (e : Exception){
            AppUtils.logException(e)
        }
        AppUtils.logException(data)
    }

    /**
     * Same handling as postBenefits, for the certificate response.
     */
    private fun postCertificate(resp: MutableLiveData<Resource<Any>>, data: InsuranceBenefitModel){
        try {
            resp.value = Resource.success(data)
        }catch (e : Exception){
            try {
                AppUtils.logException(e)
            }catch (e : Exception){
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Same handling as postBenefitsError, for the certificate request.
     */
    private fun postCertificateError(resp: MutableLiveData<Resource<Any>>, data: VolleyError){
        try {
            resp.value = Resource.error(
                ApiErrorHelper.getErrorMessage(data), null)
        }catch (e : Exception){
            AppUtils.logException(e)
        }
        AppUtils.logException(data)
    }

    /**
     * Same handling as postBenefits, for the policy list.
     */
    private fun postPolicy(resp: MutableLiveData<Resource<Any>>, data: InsurancePolicyModel){
        try {
            resp.value = Resource.success(data)
        }catch (e : Exception){
            try {
                AppUtils.logException(e)
            }catch (e : Exception){
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Same handling as postBenefitsError, for the policy list.
     */
    private fun postPolicyError(resp: MutableLiveData<Resource<Any>>, data: VolleyError){
        try {
            resp.value = Resource.error(
                ApiErrorHelper.getErrorMessage(data), null)
        }catch (e : Exception){
            AppUtils.logException(e)
        }
        AppUtils.logException(data)
    }

    /**
     * Same handling as postBenefits, for the bundle summary.
     */
    private fun postSummary(resp: MutableLiveData<Resource<Any>>, data: InsuranceSummeryModel){
        try {
            resp.value = Resource.success(data)
        }catch (e : Exception){
            try {
                AppUtils.logException(e)
            }catch (e : Exception){
                AppUtils.logException(e)
            }
        }
    }

    /**
     * Same handling as postBenefitsError, for the bundle summary.
     */
    private fun postSummaryError(resp: MutableLiveData<Resource<Any>>, data: VolleyError){
        try {
            resp.value = Resource.error(
                ApiErrorHelper.getErrorMessage(data), null)
        }catch (e : Exception){
            AppUtils.logException(e)
        }
        AppUtils.logException(data)
    }
}
