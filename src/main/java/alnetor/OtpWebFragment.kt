/*
 * Hosts a WebView that loads a URL passed in the fragment arguments, lets the page's JavaScript
 * call into native objects, and receives OTP callbacks from those objects. onCreateView inflates
 * the layout; onViewCreated then builds the bridge objects, registers them with the page and loads
 * the URL. While the view lives, script events from an activity-scoped WebViewModel are run inside
 * the page. onDestroy detaches the page's native objects, destroys the WebView and releases the
 * shared factory.
 */
package alnetor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import lorrelio.AnalyticsTracker
import lorrelio.ObjectFactory
import lorrelio.ObjectFactory.FactoryRegistry
import lorrelio.SdkHelper
import com.valdano.intent.sdk.R
import com.valdano.intent.sdk.bridges.BridgeHandler
import com.valdano.intent.sdk.bridges.DataStore
import com.valdano.intent.sdk.bridges.FakeWebBridgeHandler
import com.valdano.intent.sdk.widgets.PhWebView
import jmbjl.OtpEventListener
import jmjou.Logger
import krrvc.PageContext
import lupsq.OtpWebChromeClient
import web.payment.WebPaymentActivity
import qwsnv.Analytics
import rcdfl.OtpWebCallbacks
import rcdfl.OtpWebViewClient
import sadgu.BridgeInitializer
import uauho.JsPageContext
import vcilk.WebViewModel
import wlgrx.UiEvent
import wlgrx.UiEvent.LoadUrlEvent

class OtpWebFragment : Fragment(), OtpWebCallbacks, OtpEventListener {
    lateinit var webView: PhWebView
    lateinit var webViewModel: WebViewModel
    lateinit var bridgeHandler: BridgeHandler
    lateinit var dataStore: DataStore
    lateinit var objectFactory: ObjectFactory
    val fakeBridgeHandler = FakeWebBridgeHandler()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the inflated layout exists; the cast fails if that view is
        // not a PhWebView.
        webView = requireView().findViewById<View>(R.id.webView) as PhWebView
        val dataFactory = arguments?.getParcelable<ObjectFactory>("data_factory")
        // The fragment must be created with a "data_factory" parcelable argument, because a null
        // value fails this non-null cast.
        objectFactory = dataFactory as ObjectFactory
        // Scoped to the activity, so uiEvents are shared with the host activity rather than tied
        // to this fragment.
        webViewModel = ViewModelProvider(requireActivity())[WebViewModel::class.java]
        // Callbacks are put into the registry before BridgeHandler and DataStore are built from
        // it. "bridgeCallback" is added only when the host is a WebPaymentActivity.
        val map = objectFactory[FactoryRegistry::class.java]
        if (activity is WebPaymentActivity) map.put("bridgeCallback", activity)
        map.put("EazyOTPBridgeHandlerCallback", this)
        bridgeHandler = objectFactory[BridgeHandler::class.java, map] as BridgeHandler
        dataStore = objectFactory[DataStore::class.java, map] as DataStore
        val webSettings = webView.settings
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW;
        webView.setWebChromeClient(OtpWebChromeClient());
        val pageContext = JsPageContext()
        pageContext.json = objectFactory[PageContext::class.java].toJsonString()
        // The page sees these objects as globals under these names. SMSManager and
        // PermissionManager share one FakeWebBridgeHandler instance.
        webView.addJavascriptInterface(pageContext, "PayPageContext")
        webView.addJavascriptInterface(dataStore, "NativeStore")
        webView.addJavascriptInterface(bridgeHandler, "NativeSDK")
        webView.addJavascriptInterface(fakeBridgeHandler, "SMSManager")
        webView.addJavascriptInterface(fakeBridgeHandler, "PermissionManager")
        webView.webViewClient = OtpWebViewClient(this)
        // Passing true clears disk-cached files as well as memory, before anything is loaded.
        webView.clearCache(true)
        // The page state is restored only when the fragment is recreated, and the URL load below
        // still runs afterwards.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState)
        }
        // Tied to viewLifecycleOwner, so events stop arriving once the view is destroyed, even
        // though the view model outlives it.
        webViewModel.uiEvents.observe(viewLifecycleOwner) { event: UiEvent ->
            onViewEvent(
                map,
                event
            )
        }


        // Passed to loadUrl as is, including null when the argument is missing.
        val url = arguments?.getString("URL")

        webView.settings?.cacheMode = WebSettings.LOAD_DEFAULT

        webView.loadUrl(url)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_web, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView's history into outState, which onViewCreated hands back to
        // restoreState.
        webView.saveState(outState)
    }

    override fun onStop() {
        webView.removeAllViews()
        super.onStop()
    }


    /**
     * Loading is stopped and the client and interfaces are detached before destroy(). The factory
     * is released last.
     */
    override fun onDestroy() {
        webView.removeAllViews()
        webView.stopLoading()
        webView.webChromeClient = null
        webView.removeJavascriptInterface("EazyOTPBridgeHandler")
        webView.removeJavascriptInterface("NativeSDK")
        webView.removeJavascriptInterface("NativeStore")
        webView.removeJavascriptInterface("SMSManager")
        webView.removeJavascriptInterface("PermissionManager")
        webView.clearHistory()
        webView.destroy()
        BridgeInitializer.release(objectFactory)
        super.onDestroy()
    }

    /**
     * The page reports success as the string "undefined". Only that value is tracked as "SUCCESS";
     * any other string is logged as the error.
     */
    override fun onOtpResend(error: String) {
        if ("undefined" == error) {
            Logger.log("WebFragment", "onOtpResend: resendOTPSuccess")
            requireActivity().runOnUiThread { }
            Logger.log("WebFragment", "onOtpResend: selectedResendJs: null")
            Analytics.track("SUCCESS")
        } else {
            Logger.log("WebFragment", "onOtpResend: selectedResendJs: null")
            Logger.log("WebFragment", "onOtpResend: error: $error")
        }
    }

    /**
     * Sends an "EAZY_OTP_SUBMITTED" event carrying every key in Analytics.properties. Any
     * exception from the factory lookup or from tracking is caught and logged, so this callback
     * never throws from there.
     */
    override fun onOtpSubmitted(error: String) {
        val isUndefined = "undefined" == error
        val properties = Analytics.properties
        val attributes =
            arrayOf<Pair<*, *>>("error" to error)
        try {
            val factory =
                SdkHelper.getObjectFactory()
            val analyticsTracker =
                factory[AnalyticsTracker::class.java]
            val eventName = "EAZY_OTP_SUBMITTED"
            val event = analyticsTracker.createEvent(eventName)
            // When there are no properties, the event is still sent, just without extra keys.
            if (properties != null) {
                for ((key, value) in properties) {
                    event.put(key, value)
                }
            }
            analyticsTracker.track(event)
        } catch (e: Exception) {
            Logger.errorLogger.log("EventDebug", "error in send event", e)
        }
        Logger.log("WebFragment", "otpSubmitted: $isUndefined")
    }

    override fun onPageLoaded(url: String) {
    }

    override fun onReceivedError(url: String, error: String, title: String) {
        Logger.log("WebFragment", "onReceivedError")
    }

    private fun onScriptResult(s: String?) {

    }

    private fun onViewEvent(map: FactoryRegistry, uiEvent: UiEvent) {
        // Only LoadUrlEvent is acted on; every other event type is ignored.
        when (uiEvent) {
            is LoadUrlEvent -> {
                runScriptOnUiThread(uiEvent.script)
                return
            }
        }
    }

    private fun evaluateScript(script: String) {
        // The script's result goes to onScriptResult, which does nothing with it.
        webView.evaluateJavascript(script) { value -> this.onScriptResult(value) }
    }

    fun runScriptOnUiThread(script: String) {
        // evaluateJavascript has to run on the UI thread. requireActivity throws if the fragment
        // is detached.
        requireActivity().runOnUiThread { evaluateScript(script) }
    }

    override fun setSelectedFields(selectedTextBoxJs: String, selectedSubmitJs: String, selectedSubmitJs1: String?){

    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
