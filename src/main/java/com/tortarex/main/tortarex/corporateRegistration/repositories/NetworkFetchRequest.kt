/*
 * Builds one Volley request from constructor flags, sends it while the object is being constructed
 * and reports progress through a single LiveData. init chooses POST or GET, picks the endpoint,
 * and merges isErp, isMod and isBookConsultation into one ERP flag. fetchFromNetwork or
 * fetchFromNetworkGet then adds a base URL, sets loading, and queues a request whose listeners
 * write success or error into result. Subclasses only supply constructor arguments, and callers
 * read result through data or getData after construction.
 */
package com.tortarex.main.tortarex.corporateRegistration.repositories

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.ApiRequest
import com.tortarex.main.tortarex.apiClientHandler.JsonBodyRequest
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Construction sends the request: init queues the POST or GET, and getData hands back the LiveData
 * it feeds. One instance serves one call.
 *
 * pathUrl, when given, is the endpoint in place of endPoint. isCached lets Volley cache the answer,
 * isShowLog logs the URL and body, and isMod and isBookConsultation endpoints are served by the ERP
 * host.
 */
abstract class NetworkFetchRequest @JvmOverloads constructor(
    private val endPoint: String? = null,
    private val request: Any? = null,
    private val responseType: Class<*>,
    private val isPost: Boolean = false,
    private val isCrm: Boolean = false,
    private val isErp: Boolean = false,
    private val isWellio: Boolean = false,
    private val isWellioConcern: Boolean = false,
    private val result: MutableLiveData<Resource<*>> = MutableLiveData(),
    private val isCached: Boolean = false,
    private val isMod: Boolean = false,
    private val pathUrl: String? = null,
    private val isShowLog: Boolean = false,
    private val isBookConsultation: Boolean = false
) {
    /**
     * Runs after all constructor properties, including result, are set, so the fetch methods can
     * write to them. If pathUrl and endPoint are both null, the constructor throws a
     * NullPointerException, and the same happens with a null request on the POST path. These
     * assertions sit outside the fetch methods' try blocks.
     */
    init {
        if(isPost){
            fetchFromNetwork((pathUrl ?: endPoint)!!, request!!, responseType, isCrm, isErp || isMod || isBookConsultation, isWellio, isWellioConcern)
        } else{
            // isWellioConcern is not passed on, so a GET with isWellio always gets the Wellio base
            // URL.
            fetchFromNetworkGet((pathUrl ?: endPoint)!!, responseType, isCrm, isErp || isMod || isBookConsultation, isWellio)
        }
    }

    private fun fetchFromNetwork(
        endPoint: String?,
        requestBody: Any?,
        responseType: Class<*>,
        isCrm: Boolean,
        isErp: Boolean,
        isWellio: Boolean = false,
        isWellioConcern: Boolean = false
    ) {
        try {
            // Host order is CRM, then ERP, then Wellio, then the capi default, and the first true
            // flag wins. For example, isCrm and isMod both true still give the CRM host, because
            // isCrm is checked first.
            var apiUrl: String? = endPoint
            if (isCrm) {
                apiUrl = "https://crmapi.diagnostics.example/" + apiUrl
            } else if (isErp) {
                apiUrl = "https://erpapi.diagnostics.example/" + apiUrl
            } else if (isWellio && isWellioConcern) {
                // Wellio concern endpoints are used as given, without a base URL
            } else if (isWellio) {
                apiUrl = "https://bot.diagnostics.example/wellio/" + apiUrl
            } else {
                apiUrl = "https://capi.diagnostics.example/" + apiUrl
            }
            
            // Set before queueing, so observers see loading until a listener replaces it.
            result.setValue(Resource.loading(null))
            val request = JsonBodyRequest<Any>(
                Request.Method.POST,
                apiUrl,
                responseType,
                requestBody,
                Response.Listener { responseObj -> 
                    try {
                        result.value = Resource.success(responseObj)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                },
                Response.ErrorListener { error: VolleyError -> 
                    try {
                        result.setValue(Resource.error(ApiErrorHelper.getErrorMessage(error), null))
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                },
                false
            )
            // With isCached false, Volley does not cache this request's response.
            request.setShouldCache(isCached)
            if (isShowLog) Log.d("NetworkFetchRequest", "POST $apiUrl $requestBody")
            TortarexApplication.getRequestQueue().add(request)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    private fun fetchFromNetworkGet(
        endPoint: String?,
        responseType: Class<*>,
        isCrm: Boolean,
        isErp: Boolean,
        isWellio: Boolean = false
    ) {
        try {
            // Uses the same host order as the POST path, but has no Wellio concern case.
            val apiUrl: String = if (isCrm) {
                "https://crmapi.diagnostics.example/" + endPoint
            } else if (isErp) {
                "https://erpapi.diagnostics.example/" + endPoint
            } else if (isWellio) {
                "https://bot.diagnostics.example/wellio/" + endPoint
            } else {
                "https://capi.diagnostics.example/" + endPoint
            }
            result.setValue(Resource.loading(null))
            // A GET carries no body, so an empty string is passed as the request content.
            val request = ApiRequest(
                Request.Method.GET, apiUrl, responseType, "",
                Response.Listener { responseObj:Any -> 
                    try {
                        result.value = Resource.success(responseObj)
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                },
                Response.ErrorListener { error: VolleyError ->
                    try {
                        result.setValue(Resource.error(ApiErrorHelper.getErrorMessage(error), null))
                    } catch (e: Exception) {
                        AppUtils.logException(e)
                    }
                }
            )
            request.setShouldCache(isCached)
            if (isShowLog) Log.d("NetworkFetchRequest", "GET $apiUrl")
            TortarexApplication.getRequestQueue().add(request)
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Exposes the same result object the listeners write to, so observers receive every state
     * change of this one request.
     */
    internal val data: MutableLiveData<Resource<*>>
        get() = result

    /**
     * The same LiveData as data, for callers that ask for it as a function.
     */
    fun getData(): MutableLiveData<Resource<*>> = result
}
