/*
 * Sends a payment submission as a POST request and returns the API result. The Authorization
 * header is built from the request token, and the call then suspends while HeadersFetcher adds the
 * remaining headers through a callback. PaymentHeadersCallback resumes the coroutine with those
 * headers, so submitPayment cannot continue until onHeaders is called. The URL is chosen from the
 * payment mode and the environment, and the body is the builder's JSON with paymentMode and
 * sdkContext added.
 */
package app.sdk.network

import b2bpg.PaymentRequestBuilder
import b2bpg.SdkContext
import com.valdano.intent.sdk.api.models.PhonePeEnvironment
import com.valdano.intent.sdk.api.models.transaction.paymentMode.B2bPgPaymentModeType
import core.ObjectFactory
import lorrelio.SdkHelper
import endpoint.UrlBuilder
import pelravik.ApiResult
import http.ApiServices
import http.HeadersFetcher
import http.IAPIServices
import request.PaymentRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

object B2bPaymentApi {
    suspend fun submitPayment(objectFactory: ObjectFactory, b2bPgSdkRequest: PaymentRequest, sdkContext: SdkContext): ApiResult {
        val header = mutableMapOf<String, String>()
        // The sandbox environment gets the "O-Bearer" prefix and every other environment gets
        // "Bearer".
        header["Authorization"] = if (SdkHelper.isSandboxEnvironment(objectFactory)) "O-Bearer ${b2bPgSdkRequest.token}" else "Bearer ${b2bPgSdkRequest.token}"
        // The seed map holds only Authorization. A second resume of this continuation would throw
        // IllegalStateException.
        val headers = suspendCoroutine<Map<String, String>> { outerCont ->
            HeadersFetcher.fetch(objectFactory, header, PaymentHeadersCallback(outerCont))
        }
        val apiServices: IAPIServices = ApiServices.get(objectFactory)
        // The mode is compared with the enum's name string. For example, "PAY_PAGE" leads to
        // "/checkout/v2/sdk/pay" and any other value leads to "/payments/v2/sdk/pay".
        var subPath: String = if (b2bPgSdkRequest.paymentModeType == B2bPgPaymentModeType.PAY_PAGE.name) {
            "/checkout"
        } else {
            "/payments"
        }

        // The three non-production environments share the b2b-pg prefix, and any other value falls
        // back to "/apis/pg".
        val apiSubPath = when (SdkHelper.getEnvironment(objectFactory)) {
            PhonePeEnvironment.SANDBOX -> "/apis/b2b-pg"
            PhonePeEnvironment.STAGE -> "/apis/b2b-pg"
            PhonePeEnvironment.STAGE_SIMULATOR -> "/apis/b2b-pg"
            else -> "/apis/pg"
        }
        subPath = "${subPath}/v2/sdk/pay"
        val url = UrlBuilder.build(objectFactory, apiSubPath, subPath)

        val builder = objectFactory.get(PaymentRequestBuilder::class.java)
        // JSONObject throws JSONException when paymentMode is not valid JSON, and that exception
        // propagates out of submitPayment.
        val paymentModeJson = JSONObject(b2bPgSdkRequest.paymentMode)
        builder.put("paymentMode", paymentModeJson)
        builder.put("sdkContext", sdkContext)
        val body = builder.toJsonString()

        return apiServices.post(url, headers, body, false)
    }

    private class PaymentHeadersCallback(private val cont: Continuation<Map<String, String>>): HeadersFetcher.Callback {
        override fun onHeaders(addedHeaders: Map<String?, String?>) {
            cont.resume(addedHeaders as Map<String, String>)
        }
    }


}
