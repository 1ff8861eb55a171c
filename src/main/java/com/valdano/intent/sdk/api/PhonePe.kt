package com.valdano.intent.sdk.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import b2bpg.B2bPgV2RequestInternal

import lorrelio.ObjectFactory
import lorrelio.SdkHelper

import com.valdano.intent.sdk.api.models.PhonePeEnvironment
import com.valdano.intent.sdk.api.models.transaction.TransactionRequest
import com.valdano.intent.sdk.api.models.transaction.paymentMode.PayPagePaymentMode
import com.valdano.intent.sdk.api.models.transaction.paymentMode.UpiIntentPaymentMode
import com.valdano.intent.sdk.api.models.transaction.primitive.TransactionRequest as PrimitiveTransactionRequest
import com.valdano.intent.sdk.ui.b2bPg.B2bPgActivity

import initializer.SdkInitializer

import java.util.UUID

import log.Logger

import loggers.DebugLogger
import loggers.ReleaseLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import payments.PaymentHelper
import payments.TransactionAnalytics

import org.json.JSONException
import org.json.JSONObject

import flows.B2bPgFlow

object PhonePeKt {

    @JvmField
    val TAG: String = PhonePeKt::class.java.simpleName

    /**
     * Initializes PhonePe SDK.
     *
     * @param context The Context
     * @param merchantId The Merchant ID
     * @param phonePeEnvironment The Environment for SDK. Defaults to RELEASE
     * @param enableLogging Whether logging is enabled. Defaults to false.
     * @param appId The App ID for SDK. Events are synced during init only when it is set. Defaults to null.
     *
     * @return Whether the initialization was successful or not
     */
    @JvmStatic
    @MerchantAPI
    @JvmOverloads
    @Suppress("FunctionName")
    fun init(
        context: Context,
        merchantId: String,
        phonePeEnvironment: PhonePeEnvironment = PhonePeEnvironment.RELEASE,
        enableLogging: Boolean = false,
        appId: String? = null
    ): Boolean {
        return try {
            // Release builds log through ReleaseLogger and honour enableLogging; every other build
            // type uses DebugLogger whatever enableLogging says.
            Logger.logger = if (BuildConfig.BUILD_TYPE == "release") ReleaseLogger(enableLogging) else DebugLogger
            Logger.info(SdkInitializer.TAG, "initializing SDK with mid = $merchantId, env = $phonePeEnvironment")
            val dataFactory = ObjectFactory(context)
            SdkHelper.objectFactory = dataFactory
            // The cache is cleared after the new factory is installed but before the flow id and
            // merchant values are stored. A repeated init then starts empty, and the values
            // written below are not wiped.
            ObjectFactory.cache.objects.clear()
            // Each init gets a fresh flow id, "FLOW" followed by a 36-character random UUID, so
            // events from separate inits are not grouped together.
            SdkHelper.setFlowId(dataFactory, "FLOW" + UUID.randomUUID())
            ObjectFactory.put("com.valdano.android.sdk.MerchantId", merchantId)
            ObjectFactory.put("merchantSdkEnv", phonePeEnvironment)
            ObjectFactory.put("com.valdano.android.sdk.AppId", appId)
            val flowId = ObjectFactory.get<String?>("flowId")
            Logger.info(SdkInitializer.TAG, "SDK initialized, flow id = ${flowId ?: ""}")
            SdkInitializer.onSdkInitialized(dataFactory)
            // Flushing runs on a background coroutine, so init returns true without waiting for it
            // to finish.
            CoroutineScope(Dispatchers.Default).launch {
                PaymentHelper.flushEvents()
            }
            // Events are synced during init only for a non-null, non-empty appId; an empty string
            // counts as unset.
            if (appId != null && appId.isNotEmpty()) {
                CoroutineScope(Dispatchers.Default).launch {
                    PaymentHelper.syncEvents()
                }
            } else {
                Logger.info(SdkInitializer.TAG, "not syncing events in init")
            }
            true
        } catch (e: PhonePeInitException) {
            Logger.error(SdkInitializer.TAG, "unable to init sdk : ${e.message}")
            false
        }
    }

    /**
     * Starts a Transaction.
     * This call will start the transaction process and open the payment screen of the SDK.
     * * Ensure that the [request] object is built properly according to the selected payment method.
     * * Use [startCheckoutPage] to start the checkout page. It accepts less attributes.
     *
     * @param [activity] The Activity from which this method is called
     * @param [request] The [TransactionRequest] object to provide the required credentials
     * @param [requestCode] The request code for the activity
     */
    @JvmStatic
    @MerchantAPI
    @Suppress("UNUSED")
    @Throws(PhonePeInitException::class, JSONException::class)
    fun startTransaction(activity: Activity, request: TransactionRequest, requestCode: Int) {
        Logger.info(TAG, "starting transaction with request = $request")
        val dataFactory = SdkHelper.getObjectFactory()
        ObjectFactory.put("KEY_PRIMER_TOKEN", request.token)

        CoroutineScope(Dispatchers.Default).launch {
            PaymentHelper.syncEvents()
        }

        // A target app is recorded only for UPI intent mode; other payment modes log null.
        TransactionAnalytics.logTransactionStart(
            objectFactory = dataFactory,
            orderId = request.orderId,
            attemptedIntent = if (request.paymentMode is UpiIntentPaymentMode)
                request.paymentMode.targetApp
            else null,
            attemptedFlow = request.paymentMode.type.name,
            tokenizedRequest = request.toString(),
            newFlow = B2bPgFlow.PG_PAY_V2
        )

        Logger.info("B2bPgV2Impl", "preparing intent")
        val requestInternal = B2bPgV2RequestInternal(
            request.token,
            request.paymentMode.getJsonRepresentation().toString(),
            request.paymentMode.type.name,
            request.headers
        )

        val intentInstance = Intent(activity, B2bPgActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP, an existing B2bPgActivity in the task is reused and
            // the activities above it are finished, instead of stacking a second payment screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            putExtras(Bundle().apply {
                putParcelable("data_factory", dataFactory)
                putParcelable("request", requestInternal)
                putString(
                    "openIntentWithApp",
                    if (request.paymentMode is UpiIntentPaymentMode)
                        request.paymentMode.targetApp
                    else null
                )
                // Both startTransaction overloads send "V2" here; the two flows differ only in the
                // newFlow value given to analytics.
                putString("KEY_B2B_PG_FLOW", "V2")
            })
        }

        Logger.info(TAG, "starting activity with $requestCode request code")
        // The payment result comes back to the caller's onActivityResult under this requestCode.
        activity.startActivityForResult(intentInstance, requestCode)
    }

    @JvmStatic
    @MerchantAPI
    @Throws(PhonePeInitException::class)
    fun startTransaction(activity: Activity, request: PrimitiveTransactionRequest, requestCode: Int) {
        Logger.info(
            TAG,
            "starting transaction with order id = ${request.orderId} and targetAppPackageName = ${request.targetAppPackageName}"
        )
        val dataFactory = SdkHelper.getObjectFactory()
        ObjectFactory.put("KEY_PRIMER_TOKEN", request.token)

        CoroutineScope(Dispatchers.Default).launch {
            PaymentHelper.syncEvents()
        }

        TransactionAnalytics.logTransactionStart(
            objectFactory = dataFactory,
            orderId = request.orderId,
            attemptedIntent = request.targetAppPackageName,
            attemptedFlow = PaymentHelper.getPaymentModeType(request.requestJSON),
            tokenizedRequest = request.toString(),
            newFlow = B2bPgFlow.PG_PAY_V2_SIMPLE
        )

        Logger.info("B2bPgV2SimpleImpl", "preparing intent")
        // If requestJSON is malformed or has no "paymentMode" key, this stays an empty string and
        // the activity is still launched.
        var paymentMode = ""
        try {
            paymentMode = JSONObject(request.requestJSON).optString("paymentMode", "")
        } catch (e: Exception) {
            Logger.error("B2bPgV2SimpleImpl", "error while extracting payment mode from json req : ${e.message}")
        }
        val requestInternal = B2bPgV2RequestInternal(
            request.token,
            paymentMode,
            PaymentHelper.getPaymentModeType(request.requestJSON),
            request.headers
        )

        val intentInstance = Intent(activity, B2bPgActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            putExtras(Bundle().apply {
                putParcelable("data_factory", dataFactory)
                putParcelable("request", requestInternal)
                putString("openIntentWithApp", request.targetAppPackageName)
                putString("KEY_B2B_PG_FLOW", "V2")
            })
        }

        Logger.info(TAG, "starting activity with $requestCode request code")
        activity.startActivityForResult(intentInstance, requestCode)

    }

    /**
     * Starts the checkout page.
     *
     * @param [activity] The Activity from which this method is called
     * @param [token] The token for the transaction, as returned by the Order API
     * @param [orderId] The orderId for the transaction
     * @param [requestCode] The request code for the activity
     */
    @JvmStatic
    @MerchantAPI
    @Throws(PhonePeInitException::class, JSONException::class)
    fun startCheckoutPage(activity: Activity, token: String, orderId: String, requestCode: Int) {
        // The checkout page is a TransactionRequest with PayPagePaymentMode, so it follows the
        // same intent, analytics and exception path as startTransaction.
        startTransaction(
            activity = activity,
            request = TransactionRequest(
                orderId = orderId,
                token = token,
                paymentMode = PayPagePaymentMode
            ),
            requestCode = requestCode
        )
    }
}
