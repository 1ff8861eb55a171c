/*
 * Runs one eligibility request against a bound app service and reports one answer to the caller.
 * bindService starts the binding, and onServiceConnected then sends the request's method name and
 * constraint JSON over the binder on a background coroutine. That coroutine stores the reply,
 * delivers it on the main thread and unbinds. If the binding dies or disconnects while the
 * coroutine is still active, the coroutine is cancelled and a failure JSON is delivered instead.
 * The responded flag is never reset, so once a response has gone out, sendResponse ignores later
 * calls on the same instance.
 */
package torvirix

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.Intent
import android.os.IBinder
import lorrelio.AnalyticsTracker
import lorrelio.ObjectFactory
import lorrelio.SdkHelper
import com.valdano.intent.sdk.api.RequestCallback
import bridge.MerchantBridge
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

internal class MerchantServiceConnection(
        private val objectFactory: ObjectFactory,
        private val method: EligibilityRequest,
        private val requestCallback: RequestCallback
) : ServiceConnection {
    private val tag = "SdkToAppComm"
    private var job: Job? = null
    private val responded: AtomicBoolean = AtomicBoolean(false)
    /**
     * Errors such as unbinding a connection that is not bound are logged and swallowed, so this
     * can be called from several paths; it does nothing when no context is set.
     */
    fun unbindService() {
        try {
            ObjectFactory.context?.unbindService(this@MerchantServiceConnection)
        } catch (e: Exception) {
            Logger.error(tag, "unable to unbind service", e)
        }
    }

    /**
     * The caller's callback runs before the analytics block, so a tracking failure cannot block
     * delivery. A null response is reported to analytics as an empty result string.
     */
    private fun sendResponse(response: String?) {
        if (responded.get()) {
            Logger.info(tag, "response already sent, ignoring $response")
            return
        }
        responded.set(true)
        requestCallback.onResponse(response)
        Logger.info(tag, "sending response back: $response")
        val metaData = mapOf("result" to (response ?: ""))
        try {
            val analyticsTracker: AnalyticsTracker =
                SdkHelper.getObjectFactory().getService(AnalyticsTracker::class.java)
            val event = analyticsTracker.createEvent("APP_RESULT")
            metaData?.let { metaData ->
                for ((key, value) in metaData) {
                    event.addParam(key, value)
                }
            }
            analyticsTracker.track(event)
        } catch (e: Exception) {
            Logger.error(
                "EventDebug",
                "error in send event",
                e
            )
        }
    }

    fun bindService(intent: Intent): Boolean {
        // Returns false when no context is set or the system refuses the binding; BIND_AUTO_CREATE
        // starts the target service if it is not already running.
        return ObjectFactory.context?.bindService(intent, this, Context.BIND_AUTO_CREATE) ?: false
    }

    override fun onBindingDied(name: ComponentName?) {
        Logger.info(tag, "died")
        unbindService()
        // Acts only while the request coroutine is still active; once that coroutine has finished,
        // its own finally block has already delivered the reply and unbound.
        if (job?.isActive == true) {
            job?.cancel()
            job = null
            // After cancellation, the coroutine's withContext call throws before reaching
            // sendResponse, so this failure JSON is what the caller receives; the responded flag
            // also blocks a second delivery.
            sendResponse(JSONObject().apply {
                put("result", false)
                put("failureReason", FailureReason.getMessage(1))
            }.toString())
        }
    }

    // Sends the request over the bound bridge and reports the reply on the main thread.
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        job = CoroutineScope(Dispatchers.Default).launch {
            var response: String? = null
            try {
                val methodName = method.methodName
                val jsonConstraints = method.toJson()
                Logger.info(tag, "Making req : $methodName")
                Logger.debug(tag, "sending constraints: $jsonConstraints")
                // Any exception from here on, including a null context at the non-null assertion
                // below, is caught and leaves response null, which is still delivered.
                val merchantBridge = MerchantBridge.MerchantBridgeStub.asInterface(service)
                response = merchantBridge.execute(
                    methodName,
                    jsonConstraints,
                    ObjectFactory.context!!.packageName
                )
                // Runs only when execute returns normally, so failed calls are never stored.
                objectFactory.storeResponse(methodName, response)
            } catch (e: Exception) {
                Logger.warn(tag, "error in communication", e)
            } finally {
                // The nested finally still unbinds when switching to the main thread throws, as it
                // does after the job has been cancelled.
                try {
                    withContext(Dispatchers.Main) {
                        sendResponse(response)
                    }
                } finally {
                    unbindService()
                }
            }
        }
    }

    /**
     * Follows the same failure path as onBindingDied but does not unbind here; the cancelled
     * coroutine's finally block performs the unbind.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        Logger.info(tag, "disconnected")
        if (job?.isActive == true) {
            job?.cancel()
            job = null
            sendResponse(JSONObject().apply {
                put("result", false)
                put("failureReason", FailureReason.getMessage(1))
            }.toString())
        }
    }

}
