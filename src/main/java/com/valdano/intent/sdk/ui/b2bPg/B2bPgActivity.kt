/*
 * Takes a payment API response from the launching intent, from saved state or from a view model,
 * and turns it into an external app launch, an in-app web page or a direct result for the caller.
 * onCreate picks a V1 or V2 view model from the flow extra, seeds it with any stored response, and
 * observes its result and loading LiveData. handleViewState routes each B2BApiResult to a
 * deeplink, an OtpWebFragment or an error exit. Results from the external app and the web view are
 * set on the same result LiveData as B2BScreenResult, so the activity's own finish calls all go
 * through finishWithResult.
 */
package com.valdano.intent.sdk.ui.b2bPg

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import web.payment.WebPaymentActivity
import com.valdano.intent.sdk.R
import lorrelio.AnalyticsTracker
import lorrelio.SdkHelper
import flow.getFlowFromString
import logging.Logger
import model.ActivityError
import model.BridgeResult
import model.Version
import model.WebViewResult
import bridge.response.ApiResponse
import bridge.response.B2BResult
import utils.UrlUtils
import pg.viewmodel.BasePaymentViewModel
import viewmodel.PgV1ViewModel
import pg.viewmodel.PgV2ViewModel
import alnetor.OtpWebFragment

/**
 * Activity that drives one payment attempt and returns its outcome to the caller through
 * setResult.
 */
internal class B2bPgActivity : WebPaymentActivity() {

    /**
     * Assigned only in onCreate when the flow extra is present; without it the activity finishes
     * and returns before the view model is used there.
     */
    private lateinit var b2BPgBaseViewModel: BasePaymentViewModel
    /**
     * Guards against opening the external app a second time when the same IntentResponse reaches
     * the observer again, for example after recreation; it is restored from saved state in
     * onCreate.
     */
    private var deeplinkLaunched = false

    /**
     * Registered as a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val errorCode = result.resultCode
        val data = result.data
        // Only RESULT_CANCELED marks the outcome as cancelled; any other code, including
        // RESULT_OK, is reported as not cancelled.
        val isUserCancelled = (errorCode == Activity.RESULT_CANCELED)
        val intentActivityError = ActivityError.fromIntent(data)
        val failedResult = b2BPgBaseViewModel.objectFactory.createResult("FAILED")
        // Prefers the error parsed from the returned intent; if that is null, falls back to a
        // FAILED result built by the object factory. Both can be null, so response may be null.
        val response =
            intentActivityError?.toString() ?: failedResult?.toJsonString()

        trackEvent(
            "B2B_PG_UPI_APP_RETURNED_RESULT", mapOf(

                "response" to (response),
                "isUserCancelled" to isUserCancelled,
                "targetPackageName" to b2BPgBaseViewModel.targetPackage
            )
        )

        // Posting a B2BScreenResult hands the outcome to the observer set in onCreate, which then
        // finishes the activity with it.
        b2BPgBaseViewModel.result.postValue(
            B2BResult.B2BScreenResult(
                response = response,
                isCanceled = isUserCancelled,
            )
        )
    }

    /**
     * A null value leaves the progress bar as it is.
     */
    private fun setProgressVisibility(show: Boolean?) {
        if (show != null) {
            findViewById<ProgressBar>(R.id.progressBar).visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called for every value of the view model's result LiveData. An API result either starts the
     * next step or ends with an error, while a screen result always ends the activity.
     */
    private fun handleViewState(result: B2BResult) {
        when (result) {
            is B2BResult.B2BApiResult -> {
                val response = result.response
                Logger.d(TAG, "handling api response: $response")
                when (response) {
                    // An empty API response has no app or page to open, so it is treated as
                    // success: "OK", not cancelled, reposted so the next pass finishes with
                    // RESULT_OK.
                    ApiResponse.Empty -> {
                        val viewModel = b2BPgBaseViewModel
                        trackEvent("B2B_PG_HANDLE_COLLECT")
                        viewModel.result.postValue(
                            B2BResult.B2BScreenResult(
                                response = "OK",
                                isCanceled = false
                            )
                        )
                    }

                    is ApiResponse.ApiFailureResponse -> {
                        finishWithError(
                            "ERROR_B2B_API_RETURNED_ERROR",
                            response.errorMessage
                        )
                    }

                    is ApiResponse.IntentResponse -> {
                        val intentUri = Uri.parse(response.intentUrl)

                        val targetAppPackageName = response.targetAppPackageName
                        val intent: Intent?
                        if (targetAppPackageName.isNullOrBlank()) {
                            b2BPgBaseViewModel.trackIntentOpenFailed(
                                intentUri?.toString(),
                                targetAppPackageName,
                                "TARGET_APP_PACKAGE_NAME_NULL"
                            )
                            Logger.d(TAG, "Target app package name is null")
                            finishWithError("ERROR_TARGET_APP_PACKAGE_NAME_IS_NULL", null)
                        } else if (deeplinkLaunched) {
                            Logger.d(TAG, "app intent was already launched")
                            return
                        }
                        intent = Intent(
                            Intent.ACTION_VIEW,
                            intentUri
                        )
                        // Restricting the intent to one package means resolveActivity returns null
                        // when that app is missing or cannot handle the URI.
                        intent.setPackage(targetAppPackageName)
                        // No launch is attempted once the activity is already finishing, for
                        // example after an error exit.
                        if (!isFinishing) {
                            if (intent.resolveActivity(packageManager) != null) {
                                trackEvent(
                                    "B2B_PG_OPEN_APP_FOR_INTENT_SUCCESS", mapOf(
                                        "intentUri" to (intentUri?.toString()),
                                        "targetPackageName" to (targetAppPackageName),
                                        "merchantAppId" to (objectFactory.appContext?.packageName
                                            ?: "")
                                    )
                                )
                                Logger.d(TAG, "starting app $targetAppPackageName")
                                resultLauncher.launch(intent)
                                // Set only after a successful launch, so a failed resolve never
                                // blocks a later attempt.
                                deeplinkLaunched = true
                            } else {
                                Logger.d(
                                    TAG,
                                    "$targetAppPackageName cannot resolve intent"
                                )
                                b2BPgBaseViewModel.trackIntentOpenFailed(
                                    intentUri?.toString(),
                                    targetAppPackageName,
                                    "INTENT_RESOLVE_ACTIVITY_NULL"
                                )
                                finishWithError(
                                    "ERROR_APP_NOT_FOUND_WITH_GIVEN_PACKAGE_NAME",
                                    null
                                )
                            }
                        } else {
                            Logger.d(TAG, "activity is finishing, cannot launch intent")
                        }
                    }

                    is ApiResponse.RequestParseErrorResponse -> {
                        finishWithError(
                            "ERROR_SDK_NOT_ABLE_TO_PARSE_B2B_RESPONSE",
                            response.apiResponse
                        )
                    }

                    is ApiResponse.WebUrlResponse -> {
                        val url = response.webUrl

                        trackEvent(
                            "B2B_PG_WEBVIEW_OPENING_STARTED", mapOf(
                                "url" to url,
                                "merchantAppId" to (objectFactory.appContext?.packageName
                                    ?: "")
                            )
                        )

                        // A blank or invalid URL ends the activity, with the URL itself passed as
                        // key_error_result.
                        if (url.isNotBlank() && UrlUtils.isValidUrl(url)) {
                            Logger.d(TAG, "opening in wv")
                            findViewById<ProgressBar>(R.id.progressBar).visibility =
                                View.GONE
                            // The progress bar is hidden because the web fragment replaces the
                            // container content; the fragment receives the URL and the activity's
                            // object factory as arguments.
                            supportFragmentManager.beginTransaction()
                                .replace(
                                    findViewById<FragmentContainerView>(R.id.fragment_container_core_view).id,
                                    OtpWebFragment().apply {
                                        arguments = Bundle().apply {
                                            putString("URL", url)
                                            putParcelable("data_factory", this@B2bPgActivity.objectFactory)
                                        }
                                    }
                                ).commit()
                        } else {
                            finishWithError(
                                "ERROR_UNSUPPORTED_WEB_VIEW_URL_ERROR",
                                url
                            )
                        }
                    }
                }
            }

            is B2BResult.B2BScreenResult -> {
                val response = result.response
                val isCanceled = result.isCanceled
                val intentExtrasBundle = result.intentExtraBundle

                // The transaction result goes under key_txn_result, and any extra bundle carried
                // by the result is merged into the same intent.
                val resultIntent = Intent().apply {
                    putExtra("key_txn_result", response)

                    intentExtrasBundle?.let { extras ->
                        putExtras(extras)
                    }
                }
                Logger.d(
                    TAG,
                    "exiting, was cancelled = $isCanceled, key_txn_result = $response"
                )

                // isCanceled is nullable: only true gives RESULT_CANCELED, while false or null
                // gives RESULT_OK.
                finishWithResult(if (isCanceled == true) RESULT_CANCELED else RESULT_OK, resultIntent)
            }
        }
    }

    /**
     * Records what is sent to the caller, then sets the result before finish so the caller
     * receives it.
     */
    fun finishWithResult(resultCode: Int, intent: Intent) {
        trackEvent(
            "B2B_PG_MERCHANT_RESULT_SENT",
            mapOf(
                "resultCode" to resultCode.toString(),
                "intentExtras" to (intent.extras?.toString() ?: "")
            )
        )
        setResult(resultCode, intent)
        finish()
    }

    /**
     * Turns the web view's result string into a screen result. A statusCode of USER_CANCEL is
     * replaced by the factory's USER_CANCEL result and marked cancelled; any other input,
     * including null or unparseable text, is passed through unchanged as not cancelled. Assigning
     * value directly dispatches to the observer at once, which finishes the activity.
     */
    override fun onWebViewResult(result: String?) {
        val bridgeResult =
            BridgeResult.fromJsonString(result, b2BPgBaseViewModel.objectFactory, WebViewResult::class.java) as WebViewResult?
        b2BPgBaseViewModel.result.value =
            when {
                bridgeResult?.get<String>("statusCode") == "USER_CANCEL" -> {
                    val cancelResponse =
                        b2BPgBaseViewModel.objectFactory.createResult("USER_CANCEL")?.toJsonString()
                    B2BResult.B2BScreenResult(
                        response = cancelResponse,
                        isCanceled = true
                    )
                }
                else -> {
                    B2BResult.B2BScreenResult(
                        response = result,
                        isCanceled = false
                    )
                }
            }

        trackEvent(
            "B2B_PG_WEB_VIEW_RESULT", mapOf(
                "webViewResult" to (result)
            )
        )
    }

    /**
     * Always finishes with RESULT_CANCELED and a key_error_code extra; key_error_result is added
     * only when error is non-null. Example: a blank package name gives key_error_code
     * ERROR_TARGET_APP_PACKAGE_NAME_IS_NULL and no key_error_result.
     */
    private fun finishWithError(errorCode: String, error: String?) {
        val intent = Intent()
        intent.putExtra("key_error_code", errorCode)
        error?.let {
            intent.putExtra("key_error_result", it)
        }
        finishWithResult(RESULT_CANCELED, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.getStringExtra("KEY_B2B_PG_FLOW")?.let { intentExtra ->
            Logger.d(TAG, "init pg vm of flow $intentExtra")
            // The flow's version decides which view model type and factory are used.
            val b2bFlow = getFlowFromString(intentExtra)
            val extras = intent.extras

            // ViewModelProvider returns the existing instance for this activity across
            // configuration changes, so a recreated activity keeps the same view model state.
            if (!::b2BPgBaseViewModel.isInitialized) {
                this.b2BPgBaseViewModel = when (b2bFlow.getVersion()) {
                    Version.V1 -> {
                        ViewModelProvider(
                            this, PgV1ViewModel.PgViewModelFactory(
                                objectFactory = objectFactory,
                                intentExtras = extras
                            )
                        )[PgV1ViewModel::class.java]
                    }
                    Version.V2 -> {
                        ViewModelProvider(
                            this, PgV2ViewModel.PgV2ViewModelFactory(
                                objectFactory = objectFactory,
                                intentExtras = extras
                            )
                        )[PgV2ViewModel::class.java]
                    }
                }
            }

        } ?: run {
            // Without the flow extra there is no view model, so the activity finishes and returns
            // before any later step uses it.
            Logger.e(TAG, "KEY_B2B_PG_FLOW key not found in intent extras")
            finishWithError("ERROR_SDK_INTERNAL_ERROR_NO_PG_VM", null)
            return
        }

        // The response from the launching intent is the default; a value saved in
        // onSaveInstanceState replaces it, and getString keeps the default when the saved key is
        // absent.
        var initialApiResponse: String? = intent.getStringExtra("B2B_PG_Response")
        if (savedInstanceState != null) {
            deeplinkLaunched = savedInstanceState.getBoolean("deeplink_launched", false)
            initialApiResponse = savedInstanceState.getString("B2B_PG_Response", initialApiResponse)
        }
        // Loading is set before the observers are attached; LiveData delivers the latest value
        // once they become active, so the spinner state is not lost.
        b2BPgBaseViewModel.isLoading.value = true
        b2BPgBaseViewModel.response = initialApiResponse

        // A non-blank stored response is processed directly; otherwise the view model only records
        // that the API call has started.
        if (!initialApiResponse.isNullOrBlank()) {
            Logger.d("PgBaseVm", "PAY API response detected, not making API call")
            b2BPgBaseViewModel.onApiSuccess(initialApiResponse)
        } else {
            Logger.d("PgBaseVm", "starting PG API call")
            b2BPgBaseViewModel.trackApiCallStarted()
        }

        // Observers are added after the view model is seeded; LiveData replays its latest value to
        // a new active observer, so results set above still reach handleViewState.
        b2BPgBaseViewModel.result.observe(this) {
            handleViewState(it)
        }

        b2BPgBaseViewModel.isLoading.observe(this) {
            setProgressVisibility(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated activity knows whether the external app was already opened.
        outState.putBoolean("deeplink_launched", deeplinkLaunched)
        val response = b2BPgBaseViewModel.response
        // Only a non-blank response is saved, so onCreate falls back to the intent's value
        // otherwise.
        if (!response.isNullOrBlank()) {
            outState.putString("B2B_PG_Response", response)
        }
    }

    companion object {
        private const val TAG = "PgActivity"
    }
}

// Sends an analytics event with the given properties; failures are only logged.
private fun trackEvent(eventName: String, properties: Map<String, Any?>? = null) {
    // All failures, including a failed cast of the tracker, are caught and logged so analytics
    // problems never interrupt the payment flow.
    try {
        val analyticsTracker = SdkHelper.getInstance().get(AnalyticsTracker::class.java) as AnalyticsTracker
        val event = analyticsTracker.createEvent(eventName)
        // A null property map sends the event with no properties.
        if (properties != null) {
            for ((key, value) in properties) {
                event.addProperty(key, value)
            }
        }
        analyticsTracker.sendEvent(event)
    } catch (e: Exception) {
        Logger.delegate.error("EventDebug", "error in send event", e)
    }
}
