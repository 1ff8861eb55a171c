/*
 * Drives the second payment flow. performApiCall sends the started event, then runs
 * B2bPaymentApi.submitPayment on the IO dispatcher inside a scope tied to this view model, and
 * routes the outcome to the base class's onApiSuccess or onApiFailure. parseResponse turns the
 * JSON reply into one of four ApiResponse outcomes, checked in a fixed order: UPI collect, app
 * intent, web redirect, parse error. The nested factory lets a ViewModelProvider build it from an
 * ObjectFactory and the saved Bundle.
 */
package pg.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sdk.network.B2bPaymentApi
import bridge.response.ApiResponse
import core.ObjectFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import model.BridgeResult
import paymentrequest.PgV2Request
import pgv2.PgV2Operation
import pgv2.PgV2Response

internal class PgV2ViewModel(
    objectFactory: ObjectFactory,
    savedStateHandle: Bundle?,
) : BasePaymentViewModel(objectFactory, savedStateHandle) {

    /**
     * Required entry: a null Bundle or a missing "request" makes construction throw a
     * NullPointerException.
     */
    private val request: PgV2Request = savedStateHandle?.getParcelable("request")!!

    override fun performApiCall() {
        super.performApiCall()
        // The coroutine runs in scope, so cancelling job in onCleared stops a call that is still
        // in flight.
        scope.launch(Dispatchers.IO) {
            Logger.i("APIHelperV2", "starting pg payment api call")
            val apiResult =
                B2bPaymentApi.submitPayment(
                    objectFactory,
                    request,
                    PgV2Operation,
                )
            // Both branches pass apiResult.data on. On failure the code is passed too, and
            // onApiFailure uses it in the fallback message.
            if (apiResult.isSuccess) {
                Logger.i(LOG_TAG, "api call success")
                onApiSuccess(apiResult.data)
            } else {
                Logger.i(LOG_TAG, "api call failure")
                onApiFailure(apiResult.data, apiResult.code)
            }
        }
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    override fun parseResponse(responseString: String?): ApiResponse {
        val pgV2Response =
            BridgeResult.fromJsonString(
                responseString,
                objectFactory,
                PgV2Response::class.java,
            )
        return if (pgV2Response != null) {
            val paymentModeType =
                pgV2Response.get<String?>("paymentModeType")
            // String?.equals treats a null type as unequal, so a missing paymentModeType falls
            // through to the URL checks, while "upi_collect" matches because case is ignored.
            val paymentModeTypeIsCollect = paymentModeType.equals("UPI_COLLECT", ignoreCase = true)
            if (paymentModeTypeIsCollect) {
                // A collect mode returns Empty before any URL is examined, even if intentUrl is
                // also present.
                return ApiResponse.Empty
            }
            val intentUrl = pgV2Response.get<String?>("intentUrl")
            // intentUrl takes priority over redirectUrl when both are set, and blank strings count
            // as missing.
            return if (!intentUrl.isNullOrBlank()) {
                ApiResponse.IntentResponse(intentUrl, targetPackage ?: "")
            } else {
                val redirectUrl = pgV2Response.get<String?>("redirectUrl")
                if (!redirectUrl.isNullOrBlank()) {
                    ApiResponse.WebUrlResponse(redirectUrl)
                } else {
                    ApiResponse.RequestParseErrorResponse(responseString)
                }
            }
        } else {
            // Reached when fromJsonString gives null. The raw string is kept in the error
            // response.
            ApiResponse.RequestParseErrorResponse(responseString)
        }
    }

    class PgV2ViewModelFactory(
        private val objectFactory: ObjectFactory,
        private val savedStateHandle: Bundle?,
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds PgV2ViewModel, so the unchecked cast holds
         * only when this view model type is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PgV2ViewModel(objectFactory, savedStateHandle) as T
    }

    private companion object {
        const val LOG_TAG = "PgV2Vm"
    }
}
