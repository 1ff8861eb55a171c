/*
 * Shared base for payment view models. Subclasses start a request in performApiCall and report
 * back through onApiSuccess or onApiFailure. Both of those build a B2BResult and finish by calling
 * m on result and on isLoading. Success keeps the raw text in response and hands parsing to the
 * subclass's parseResponse, while failure builds an ApiFailureResponse whose message depends on
 * connectivity. Each stage sends an analytics event (started, success, failed), and any exception
 * while sending is only logged, so it never skips the steps that follow. The optional target
 * package and PageContext come from the saved Bundle and are read once at construction.
 */
package pg.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bridge.response.ApiResponse
import bridge.response.B2BResult
import lorrelio.AnalyticsTracker
import core.ObjectFactory
import lorrelio.SdkHelper
import helper.APIHelper
import logging.Logger
import model.PageContext

internal abstract class BasePaymentViewModel(
    val objectFactory: ObjectFactory,
    savedStateHandle: Bundle?,
) : ViewModel() {
    /**
     * Looked up once per instance from the injected factory. Subclasses use it to issue calls, and
     * onApiFailure reaches the Android Context through its objectFactory.
     */
    protected val apiHelper: APIHelper = objectFactory.get(APIHelper::class.java)
    /**
     * Raw text of the last successful reply, stored before parsing. It stays null until a success
     * arrives and is not cleared on failure.
     */
    var response: String? = null
    val targetPackage: String? = savedStateHandle?.getString("openIntentWithApp")
    /**
     * Read as a generic Parcelable and then cast with as?, so a missing key and a value of another
     * type both give null instead of an exception.
     */
    val sdkContext: PageContext? = savedStateHandle?.getParcelable<Parcelable>("sdk_context") as? PageContext
    val result = MutableLiveData<B2BResult>()
    val isLoading = MutableLiveData(false)

    protected fun onApiSuccess(message: String?) {
        response = message
        // Analytics errors are caught and logged here so that the parsed result below is still
        // produced.
        try {
            val analyticsTracker = SdkHelper.objectFactory.get(AnalyticsTracker::class.java)
            val event = analyticsTracker.createEvent("B2B_PG_API_CALL_SUCCESS")
            analyticsTracker.sendEvent(event)
        } catch (e: Exception) {
            Logger.d("EventDebug", "error in send event", e)
        }
        // Parsing is left to the subclass, and its result, which may be null, is wrapped in
        // B2BApiResult.
        result.m(
            B2BResult.B2BApiResult(parseResponse(message)),
        )
        isLoading.m(false)
    }

    protected fun onApiFailure(
        message: String?,
        code: Int,
    ) {
        // Connectivity is checked at the moment of failure, not when the call started.
        val context = apiHelper.objectFactory.context
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo

        // Without a connection the network message replaces whatever the API reported
        val networkErrorOccured = activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting
        val networkErrorMessage = "Network unavailable."
        // Example: when connected, with message null and code 500, the message is "Something went
        // wrong: 500". When disconnected, it is "Network unavailable." whatever message holds.
        val errorMessage =
            if (networkErrorOccured) {
                networkErrorMessage
            } else {
                message
            } ?: "Something went wrong: $code"

        // The code is stored as text, for example "500", because every value in this map is a
        // String.
        val eventProperties =
            mapOf(
                "responseCode" to code.toString(),
                "error" to (if (networkErrorOccured) networkErrorMessage else errorMessage),
            )

        try {
            val analyticsTracker = SdkHelper.objectFactory.get(AnalyticsTracker::class.java)
            val event =
                analyticsTracker
                    .createEvent("B2B_PG_API_CALL_FAILED")
                    .apply {
                        eventProperties.forEach { (key, value) ->
                            put(key, value)
                        }
                    }
            analyticsTracker.sendEvent(event)
        } catch (e: Exception) {
            Logger.d("EventDebug", "error in send event", e)
        }

        result.m(
            B2BResult.B2BApiResult(ApiResponse.ApiFailureResponse(errorMessage, code)),
        )
        isLoading.m(false)
    }

    /**
     * Maps the raw reply to an ApiResponse. It is called only from onApiSuccess, with the same
     * string just stored in response.
     */
    abstract fun parseResponse(responseString: String?): ApiResponse?

    open fun performApiCall() {
        // The base version only reports the start event. Overrides call super first and then issue
        // the request themselves.
        try {
            val analyticsTracker = SdkHelper.objectFactory.get(AnalyticsTracker::class.java)
            val event = analyticsTracker.createEvent("B2B_PG_API_CALL_STARTED")
            analyticsTracker.sendEvent(event)
        } catch (e: Exception) {
            Logger.d("EventDebug", "error in send event", e)
        }
    }

    companion object {
        /**
         * Static helper for callers that could not open an external app for an intent. Null uri or
         * package values are passed on to put unchanged.
         */
        fun trackIntentOpenFailed(
            intentUriString: String?,
            targetPackageName: String?,
            failureReason: String,
        ) {
            val eventProperties =
                mapOf(
                    "intentUri" to intentUriString,
                    "targetPackageName" to targetPackageName,
                    "failureReason" to failureReason,
                )

            try {
                val analyticsTracker = SdkHelper.objectFactory.get(AnalyticsTracker::class.java)
                val event =
                    analyticsTracker
                        .createEvent("B2B_PG_OPEN_APP_FOR_INTENT_FAILED")
                        .apply {
                            eventProperties.forEach { (key, value) ->
                                put(key, value)
                            }
                        }
                analyticsTracker.sendEvent(event)
            } catch (e: Exception) {
                Logger.d("EventDebug", "error in send event", e)
            }
        }
    }
}
