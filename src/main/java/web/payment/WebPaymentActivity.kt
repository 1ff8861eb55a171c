/*
 * Bridges a web page and native Android apps during payment. The page asks launchIntent to open an
 * intent URL, and the activity reports the launch status back to the page. It then waits for the
 * launched app's result and reports that too. Every reply goes through sendResponseToWeb, which
 * builds a javascript: URL and posts it to the view model's UI events. webIntentData carries the
 * page's context and callback from launch to result, and onCreate must set objectFactory and
 * webViewModel before any of this runs.
 */
package web.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import lorrelio.AnalyticsTracker
import lorrelio.ObjectFactory
import lorrelio.SdkHelper

import com.valdano.intent.sdk.R
import com.valdano.intent.sdk.bridges.WebBridgeUtils
import com.valdano.intent.sdk.bridges.models.SDKTOWebResponse
import com.valdano.intent.sdk.bridges.models.WebIntentData

import listener.WebBridgeListener
import backpress.BackPressHandler

import logging.Logger

import model.ActivityError

import nativebridge.BridgeInitializer
import nativebridge.NativeBridge
import nativebridge.PaymentLogger

import viewmodel.WebViewModel

import uievent.UiEvent

internal abstract class WebPaymentActivity : AppCompatActivity(), WebBridgeListener {

    lateinit var objectFactory: ObjectFactory

    lateinit var webViewModel: WebViewModel

    /**
     * Context and callback of the launch awaiting a result; launchIntent sets it, the result
     * handler reads and clears it, and it is null when nothing is pending.
     */
    var webIntentData: WebIntentData? = null

    private val backPressHandler = BackPressHandler()

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the result API requires; the callback replies to the page that made the last launch.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        var response: String?
        val request: String?
        val callback: String?
        if (webIntentData != null) {
            val activityError: ActivityError? = ActivityError.fromIntent(it.data)
            val defaultError = objectFactory.createResult("FAILED")
            // Holds the launched app's error from the result intent, or a default FAILED result
            // when none can be read; only the cancelled branch uses it.
            val resultString  = activityError?.toString() ?: defaultError.toJsonString()

            // Only RESULT_CANCELED counts as failure; any other code, including custom ones, is
            // reported as RESULT_OK with no detail.
            if (it.resultCode == Activity.RESULT_CANCELED) {
                response = WebBridgeUtils.createSDKToWebResponse(
                    SDKTOWebResponse.RESULT_CANCELLED,
                    resultString
                )
            } else {
                response = WebBridgeUtils.createSDKToWebResponse(
                    SDKTOWebResponse.RESULT_OK,
                    null
                )
            }
            request = this.webIntentData?.context
            callback = this.webIntentData?.callback
            // The result goes in the sdkToWebResponse slot, with webAppResponse and state left
            // null.
            sendResponseToWeb(callback, null, null, request, response)
            // The "request" key carries the response string, not the request; null values become
            // empty strings.
            val eventParams: Map<String, String> = mapOf(
                "request" to (response ?: ""),
                "context" to (request ?: ""),
                "callback" to (callback ?: "")
            )
            // Analytics failures are only logged, so they never block the reply above or the reset
            // below.
            try {
                val tracker: AnalyticsTracker =
                    SdkHelper.getObjectFactory().get(AnalyticsTracker::class.java)
                val event = tracker.createEvent("CALLBACK_RETURNED_TO_WEB_FROM_ACTIVITY_RESULT")
                for (param in eventParams) {
                    event[param.key] = param.value
                }
                tracker.sendEvent(event)
            } catch (e: Exception) {
                Logger.ErrorLogger.logError("EventDebug","error in send event",e)
            }

            // Cleared so that a later result without a new launch falls to the empty branch
            // instead of replying to the old callback.
            this.webIntentData = null
        } else {
            // With no pending launch, nothing is sent to the page; only an analytics event is
            // recorded.
            try {
                val tracker = SdkHelper.getObjectFactory().get(AnalyticsTracker::class.java)
                val event = tracker.createEvent("WEB_INTENT_DATA_EMPTY")
                tracker.sendEvent(event)
            } catch (e: Exception) {
                Logger.ErrorLogger.logError("EventDebug","error in send event",e)
            }

        }
    }

    override fun launchIntent(
        context: String?,
        intentUrl: String,
        intentPkg: String?,
        callback: String?
    ) {
        try {
            // Stored before launching so the result handler can route the reply; it is set even
            // when the activity is finishing and nothing is launched.
            webIntentData = WebIntentData(context, callback)
            Logger.log(
                TAG,
                "request activity start for result for uri = {%s}.".format(intentUrl)
            )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl))
            // A null or blank package leaves the intent implicit, so the system may pick any app
            // that handles the URI.
            if (intentPkg.isNullOrBlank().not()) {
                intent.`package` = intentPkg
            }
            if (!isFinishing) {
                Logger.log(TAG, "starting activity for intent = {%s}.".format(intent))
                // The success notice is sent before the launch, so the page first hears
                // APP_INTENT_LAUNCH_SUCCESS and later gets a separate reply from the result
                // handler.
                if (intent.resolveActivity(packageManager) != null) {
                    val response = WebBridgeUtils.createSDKToWebResponse(
                        SDKTOWebResponse.APP_INTENT_LAUNCH_SUCCESS,
                        null
                    )
                    PaymentLogger.log("SUCCESS", response)
                    sendResponseToWeb(callback, null, null, context, response)
                    activityLauncher.launch(intent)
                } else {
                    val errorData = "INTENT_RESOLVE_ACTIVITY_NULL"
                    PaymentLogger.log("FAILED", errorData)
                    val response = WebBridgeUtils.createSDKToWebResponse(
                        SDKTOWebResponse.APP_INTENT_LAUNCH_FAILED,
                        errorData
                    )
                    // Launch failures travel in the webAppResponse slot, while successes use
                    // sdkToWebResponse.
                    sendResponseToWeb(callback, response, null, context, null)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while building or launching the intent is reported as
            // GENERIC_EXCEPTION with its message.
            PaymentLogger.log("FAILED", e.localizedMessage)
            val response = WebBridgeUtils.createSDKToWebResponse(
                SDKTOWebResponse.GENERIC_EXCEPTION,
                e.localizedMessage
            )
            sendResponseToWeb(callback, response, null,context, null)
        }
    }


    override fun onEventReceived(context: String?, data: String?, callback: String?) {
        // Not implemented
    }

    override fun onEventFailed(context: String?, data: String?, callback: String?) {
        // Not implemented
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activty_web_payment)
        // Requires a parcelable ObjectFactory under the data_factory key; if the extra is missing,
        // the cast throws and creation fails.
        objectFactory = intent.getParcelableExtra<ObjectFactory>("data_factory") as ObjectFactory
        webViewModel = ViewModelProvider(this)[WebViewModel::class.java]

        // Use the host application's context for the object factory
        ObjectFactory.context = applicationContext

        val factoryRegistry: MutableMap<String, Any> = objectFactory.get(
            ObjectFactory.FactoryRegistry::class.java
        )
        // The factory registers itself in its own registry before BridgeInitializer runs with it.
        factoryRegistry["ObjectFactory"] = objectFactory

        BridgeInitializer.initialize(objectFactory)
    }

    override fun sendResponseToWeb(
        callback: String?,
        webAppResponse: String?,
        state: String?,
        webAppContext: String?,
        sdkToWebResponse: String?
    ) {

        // Resolves the native bridge from the factory
        objectFactory.get(NativeBridge::class.java)
        // For example, callback pay with context ab and all other values null gives
        // javascript:pay('null'  , 'null' , 'ab' , 'null'), because a null argument is formatted
        // as the text null inside the quotes.
        val functionFormat = "javascript:%s('%s'  , '%s' , '%s' , '%s')"
        val text = functionFormat.format(
            callback,
            escapeJsString(webAppResponse),
            escapeJsString(state),
            escapeJsString(webAppContext),
            escapeJsString(sdkToWebResponse)
        )
        // Once the activity is finishing, the reply is dropped and no URL is loaded.
        if (isFinishing.not()) {
            webViewModel.uiEvents.m(UiEvent.LoadUrlEvent(text))
        }
    }

    override fun onBackPressed() {
        // Runs before the dialog on every back press; the default back behaviour is never invoked,
        // so only the Yes button finishes the activity.
        backPressHandler.handleBackPress();

        val builder = AlertDialog.Builder(this)
        builder
            .setOnCancelListener {
                // Dismissing the dialog with back or an outside tap is treated the same as No.
                webViewModel.uiEvents.m(UiEvent.BackPressCancelEvent)
            }
            .setCancelable(true)
            .setMessage(getString(R.string.payment_cancel_confirmation))
            .setPositiveButton(getString(R.string.yes)) { _, _ ->
                Logger.log(TAG, "BACK_PRESSED: YES")
                webViewModel.uiEvents.m(UiEvent.BackPressConfirmEvent)
                // Send back press analytics
                try {
                    val tracker = SdkHelper.getObjectFactory().get(AnalyticsTracker::class.java)
                    val event = tracker.createEvent("WEB_ACTIVITY_BACK_PRESSED")
                    tracker.sendEvent(event)
                } catch (e: Exception) {
                    Logger.ErrorLogger.logError("EventDebug", "error in send event", e)
                }
                this.finish()
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                Logger.log(TAG, "BACK_PRESSED: NO")
                webViewModel.uiEvents.m(UiEvent.BackPressCancelEvent)
                dialog.dismiss()
            }
            .show();
    }

    private fun escapeJsString(value: String?): String? {
        if (value == null) return null
        val builder = StringBuilder(value.length)
        for (c in value) {
            if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9') {
                builder.append(c)
            } else {
                builder.append("\\u%04x".format(c.code))
            }
        }
        return builder.toString()
    }

    companion object {
        private const val TAG = "WebPaymentActivity"
    }
}
