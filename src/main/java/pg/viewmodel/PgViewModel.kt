/*
 * Drives the first payment flow through a listener. performApiCall sends the started event and
 * hands the request, the saved PageContext and this object to APIHelper.callPgApi, which reports
 * back through onSuccess or onFailure. Those callbacks only forward to the base class, which then
 * calls parseResponse on success. Parsing reads the nested data.instrumentResponse object and
 * chooses, in this order, between UPI collect, app intent, web redirect and parse error.
 */
package pg.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import pelravik.ApiListener
import bridge.response.ApiResponse
import com.valdano.intent.sdk.api.B2BPGRequest
import core.ObjectFactory
import model.BridgeResult
import model.BridgeResult.Companion.getOrNull
import org.json.JSONObject
import response.PgResponse

internal class PgViewModel(
    objectFactory: ObjectFactory,
    savedStateHandle: Bundle?,
) : BasePaymentViewModel(objectFactory, savedStateHandle),
    ApiListener {
    /**
     * Optional here, unlike the V2 flow. A missing entry or one of another type leaves request
     * null, and it is still passed to callPgApi.
     */
    private val request: B2BPGRequest? = savedStateHandle?.getParcelable<Parcelable>("request") as? B2BPGRequest

    override fun performApiCall() {
        super.performApiCall()
        apiHelper.callPgApi(request, sdkContext, this)
    }

    override fun onSuccess(message: String?) {
        onApiSuccess(message)
    }

    override fun onFailure(message: String?, code: Int) {
        onApiFailure(message, code)
    }

    override fun parseResponse(responseString: String?): ApiResponse {
        val pgResponse =
            BridgeResult.fromJsonString(
                responseString,
                objectFactory,
                PgResponse::class.java,
            )
        return if (pgResponse != null) {
            val isSuccess = pgResponse.get<Boolean?>("success")
            // Only an explicit false fails; a missing flag goes on to the payload
            if (isSuccess == false) {
                return ApiResponse.RequestParseErrorResponse(responseString)
            }
            // A reply without data makes every lookup below null, which ends in
            // RequestParseErrorResponse.
            val data = pgResponse.get<JSONObject>("data")
            val responseType =
                data
                    ?.getOrNull<JSONObject>("instrumentResponse")
                    ?.getOrNull<String>("type")
            // A null type compares unequal, so only a type such as "UPI_COLLECT" or "upi_collect"
            // returns Empty.
            val responseTypeIsCollect = responseType.equals("UPI_COLLECT", ignoreCase = true)
            if (responseTypeIsCollect) {
                return ApiResponse.Empty
            }
            val intentUrl =
                data
                    ?.getOrNull<JSONObject>("instrumentResponse")
                    ?.getOrNull<String>("intentUrl")
            // The intent URL takes priority, and the redirect url is read only when intentUrl is
            // null or blank.
            return if (!intentUrl.isNullOrBlank()) {
                ApiResponse.IntentResponse(intentUrl, targetPackage ?: "")
            } else {
                // The path is data.instrumentResponse.redirectInfo.url, one level deeper than
                // intentUrl.
                val url =
                    data
                        ?.getOrNull<JSONObject>("instrumentResponse")
                        ?.getOrNull<JSONObject>("redirectInfo")
                        ?.getOrNull<String>("url")

                if (!url.isNullOrBlank()) {
                    ApiResponse.WebUrlResponse(url)
                } else {
                    ApiResponse.RequestParseErrorResponse(responseString)
                }
            }
        } else {
            ApiResponse.RequestParseErrorResponse(responseString)
        }
    }

    class PgViewModelFactory(
        private val objectFactory: ObjectFactory,
        private val savedStateHandle: Bundle?,
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds PgViewModel, so the unchecked cast holds
         * only when this view model type is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PgViewModel(objectFactory, savedStateHandle) as T
    }
}
