/*
 * Sends two POST requests to the web API, one for suggestion slabs and one for suggestions, and
 * returns each result as LiveData wrapped in Resource. Each method creates a new LiveData set to
 * loading, builds a GsonPostRequest that parses the response body into the model class, and adds
 * it to the application's shared request queue. It then returns the LiveData at once, and a
 * listener later replaces loading with success or error. No state is kept between calls, so
 * callers must observe the object each call returns.
 */
package com.tortarex.main.tortarex.smartPackagePlanner.repository

import androidx.lifecycle.MutableLiveData
import com.android.volley.Response
import com.tortarex.main.tortarex.AppUtils
import com.tortarex.main.tortarex.TortarexApplication
import com.tortarex.main.tortarex.apiClientHandler.ApiErrorHelper
import com.tortarex.main.tortarex.apiClientHandler.GsonPostRequest
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionsSlabs
import com.tortarex.main.tortarex.ui.repositories.Resource

object SmartSuggestionRepository {

    fun fetchSmartSuggestionsSlabs(params: HashMap<String, String>): MutableLiveData<Resource<SmartSuggestionsSlabs>> {
        val liveData = MutableLiveData<Resource<SmartSuggestionsSlabs>>()
        // setValue is synchronous, so the object already holds loading when it is returned, and an
        // observer attached later sees loading until a listener replaces it.
        liveData.setValue(Resource.loading(null))
        val request = GsonPostRequest<SmartSuggestionsSlabs>(
            "webv1/web_api/getSmartSuggestionsSlabs",
            SmartSuggestionsSlabs::class.java,
            Response.Listener { response ->
                try {
                    // If setting the value throws, the exception is only logged and the LiveData
                    // stays in loading.
                    liveData.setValue(Resource.success(response))
                } catch (e: Exception) {
                    try {
                        AppUtils.logException(e)
                    } catch (e2: Exception) {
                        AppUtils.logException(e2)
                    }
                }
            },
            Response.ErrorListener {
                try {
                    // The error state carries the message from ApiErrorHelper and no data. The
                    // original error is logged after this, whether or not setting the value
                    // succeeded.
                    liveData.setValue(Resource.error(ApiErrorHelper.getErrorMessage(it), null))
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                AppUtils.logException(it)
            },
            params
        )
        // Adding the request to the queue sends it asynchronously, so the caller gets the LiveData
        // while it still holds loading.
        TortarexApplication.getRequestQueue().add(request)
        return liveData
    }

    /**
     * Same flow as fetchSmartSuggestionsSlabs, but against the getSmartSuggestions path, with the
     * body parsed into SmartSuggestionModel.
     */
    fun fetchSmartSuggestions(params: HashMap<String, String>): MutableLiveData<Resource<SmartSuggestionModel>> {
        val liveData = MutableLiveData<Resource<SmartSuggestionModel>>()
        liveData.setValue(Resource.loading(null))

        val request = GsonPostRequest<SmartSuggestionModel>(
            "webv1/web_api/getSmartSuggestions",
            SmartSuggestionModel::class.java,
            Response.Listener { response ->
                try {
                    liveData.setValue(Resource.success(response))
                } catch (e: Exception) {
                    try {
                        AppUtils.logException(e)
                    } catch (e2: Exception) {
                        AppUtils.logException(e2)
                    }
                }
            },
            Response.ErrorListener {
                try {
                    liveData.setValue(Resource.error(ApiErrorHelper.getErrorMessage(it), null))
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
                AppUtils.logException(it)
            },
            params
        )
        TortarexApplication.getRequestQueue().add(request)
        return liveData
    }

}
