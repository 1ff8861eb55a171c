/*
 * Starts the corporate verification network calls and gives each caller its own LiveData, which
 * goes from loading to success or error. fetchCorporatePackages hands the work to a
 * NetworkFetchRequest subclass, whose construction already queues the POST. fetchVerifyDetail and
 * sendVerificationEmail build an ApiRequest for the ERP host themselves and add it to the shared
 * application request queue. No state is shared between calls, so a caller must observe the
 * LiveData it gets back to see the outcome.
 */
package com.tortarex.main.tortarex.corporateRegistration.repositories

import androidx.lifecycle.MutableLiveData
import com.android.volley.Response
import com.android.volley.VolleyError
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest
import com.tortarex.main.tortarex.corporateRegistration.model.CorporatePackageResponse
import com.tortarex.main.tortarex.corporateRegistration.model.CorporateVerifyDetailResponse
import com.tortarex.main.tortarex.corporateRegistration.model.SendCorporateEmailResponse
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

object CorporateRepository {

    /**
     * Constructing CorporatePackageRequest queues the request at once, so getData only returns the
     * LiveData that is already being fed. requestBody must not be null: the base init asserts it
     * non-null outside any try, so a null body makes this call throw instead of yielding an error
     * Resource.
     */
    fun fetchCorporatePackages(companyId: String? = "", requestBody: ApiPostRequest?): MutableLiveData<Resource<*>> {
        return CorporatePackageRequest(requestBody, CorporatePackageResponse::class.java).getData()
    }


    fun fetchVerifyDetail(requestParams: HashMap<*,*>): MutableLiveData<Resource<*>> {
        val response: MutableLiveData<Resource<*>> = MutableLiveData()
        val hashMap = HashMap<String, String>()
        hashMap["Content-Type"] = "application/json"
        // Loading is set before the request is queued, so an observer of the returned LiveData
        // sees loading first and then success or error.
        response.value = Resource.loading(null)
        // The method code 1 is Volley's Request.Method.POST, and requestParams is sent as the body
        // under a JSON Content-Type header.
        val apiRequest = ApiRequest(
            1,
            "https://erpapi.diagnostics.example/webv1/commonservice/getUserCorporateVerificationDetails",
            CorporateVerifyDetailResponse::class.java,
            requestParams,
            Response.Listener { responseObj: CorporateVerifyDetailResponse ->
                
                try {
                    response.value = Resource.success(responseObj)
                } catch (e: Exception) {
                    // A failure while publishing the success is only logged, so the LiveData stays
                    // at loading and the caller never gets a final state.
                    try {
                        AppUtils.logException(e)
                    } catch (ee: Exception) {
                        AppUtils.logException(ee)
                    }
                }
            },
            Response.ErrorListener { error: VolleyError ->
                try {
                    response.setValue(Resource.error(ApiErrorHelper.getErrorMessage(error), null as Any?))
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                // The Volley error is logged even after the error Resource is set, so each failure
                // reaches both the log and the observer.
                AppUtils.logException(error)
            },
            hashMap
        )
        TortarexApplication.getRequestQueue().add(apiRequest)
        return response
    }


    /**
     * Follows the same flow as fetchVerifyDetail, but posts to the verification-link endpoint and
     * parses a SendCorporateEmailResponse.
     */
    fun sendVerificationEmail(requestParams: HashMap<*,*>): MutableLiveData<Resource<*>> {
        val response: MutableLiveData<Resource<*>> = MutableLiveData()
        val hashMap = HashMap<String, String>()
        hashMap["Content-Type"] = "application/json"
        response.value = Resource.loading(null)
        val apiRequest = ApiRequest(
            1,
            "https://erpapi.diagnostics.example/webv1/commonservice/sendCorporateVerificationLink",
            SendCorporateEmailResponse::class.java,
            requestParams,
            Response.Listener { responseObj: SendCorporateEmailResponse ->
                
                try {
                    response.value = Resource.success(responseObj)
                } catch (e: Exception) {
                    try {
                        AppUtils.logException(e)
                    } catch (ee: Exception) {
                        AppUtils.logException(ee)
                    }
                }
            },
            Response.ErrorListener { error: VolleyError ->
                try {
                    response.setValue(Resource.error(ApiErrorHelper.getErrorMessage(error), null as Any?))
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                AppUtils.logException(error)
            },
            hashMap
        )
        TortarexApplication.getRequestQueue().add(apiRequest)
        return response
    }

    /**
     * Passes isPost true and leaves every host flag false, so the endpoint is appended to the capi
     * base URL and sent as a POST.
     */
    class CorporatePackageRequest(request: ApiPostRequest?, responseType: Class<CorporatePackageResponse>) : NetworkFetchRequest(
        "webv1/web_api/getCorporateVerifiedPackageDetails", request, responseType, true, false
    )

}
