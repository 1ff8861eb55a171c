/*
 * Shared SDK helpers: some take an ObjectFactory argument, and others use the one held in the
 * global field. Event and config helpers wrap their work in try/catch, so failures are only
 * logged. The bind path records a start event, checks the target app's signing certificate, and
 * then tries to bind its merchant service. Failures reach the callback as a JSON string with
 * result false and a failure reason. Other helpers query the package manager for apps that handle
 * UPI pay intents, and read the configured environment.
 */
package lorrelio

import torvirix.MerchantServiceConnection
import torvirix.EligibilityRequest
import torvirix.FailureReasons
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import android.util.Base64
import com.valdano.intent.sdk.api.PhonePeInitException
import com.valdano.intent.sdk.api.RequestCallback
import com.valdano.intent.sdk.api.UPIApplicationInfo
import com.valdano.intent.sdk.api.models.PhonePeEnvironment
import com.valdano.intent.sdk.api.models.SDKType
import app.sdk.network.SdkConfigSync
import java.security.MessageDigest
import org.json.JSONObject
import krrvc.AnalyticsEvent
import sadgu.Debouncer
import sadgu.NativeBridge
import sadgu.PackageUtils
import jmjou.Logger

internal object SdkHelper {

    private val sdkType: SDKType = SDKType.NATIVE

    @JvmField
    var objectFactory: ObjectFactory? = null

    /**
     * Checks the signing certificate hash of the installed PhonePe app against the known ones.
     */
    fun isSignatureValid(objectFactory: ObjectFactory): Boolean {
        return try {
            val packageName = PackageUtils.getPhonePePackageName(objectFactory)
            // API 28 and above read signingInfo; older releases fall back to the deprecated
            // signatures array.
            val info: Signature = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ObjectFactory.context!!.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo.apkContentsSigners[0]
            } else {
                @Suppress("DEPRECATION")
                ObjectFactory.context!!.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures[0]
            }
            val md = MessageDigest.getInstance("SHA-1")
            md.update(info.toByteArray())
            val base64Sha1 = Base64.encodeToString(md.digest(), Base64.NO_WRAP)
            objectFactory.getInstance(NativeBridge::class.java)
            base64Sha1 == "0aYrwn6Wrr67g9zdoDq/ImCVAys=" || base64Sha1 == "TlC27Rq6uUWXaL/A2RDdGlMWuX8="

        } catch (e: Exception) {
            false
        }
    }

    /**
     * Lists activities that resolve the NativeBridge UPI URI and builds an entry for each from its
     * package name, label and version code. A null context or null query result gives an empty
     * list.
     */
    fun getUpiApps(objectFactory: ObjectFactory): ArrayList<UPIApplicationInfo> {
        val resolveInfoList = PackageUtils.queryIntentActivities(
            objectFactory,
            Intent().apply {
                data = NativeBridge.upiUri
            }
        )
        val upiApps: MutableList<UPIApplicationInfo> = ArrayList()
        val context = ObjectFactory.context
        if (context != null && resolveInfoList != null) {
            val pm: PackageManager = context.packageManager
            for (item in resolveInfoList) {
                val info: ActivityInfo = item.activityInfo
                val packageName = info.packageName
                val appName = pm.getApplicationLabel(info.applicationInfo).toString()
                val version = PackageUtils.getVersionCode(
                    objectFactory,
                    packageName
                )
                val upi = UPIApplicationInfo(packageName, appName, version)
                upiApps.add(upi)
            }
        }

        // Returns a new ArrayList copy rather than the list that was filled.
        return ArrayList(upiApps)
    }

    fun setFlowId(objectFactory: ObjectFactory, flowId: String) {
        // Stripping runs before truncation, so the 64-character cap counts only kept characters.
        // For example, "ord-42_A#" becomes "ord42A". An input made only of symbols stores an empty
        // string.
        val normalisedInput = flowId.replace("[^A-Za-z0-9]".toRegex(), "")
        val trimmed = normalisedInput.take(64)
         objectFactory.putValue("flowId",trimmed)
    }

    fun getObjectFactory(): ObjectFactory {
        // Throws the SDK init exception when the global field has not been set.
        return objectFactory ?: throw (PhonePeInitException())
    }

    fun getEnvironment(objectFactory: ObjectFactory): PhonePeEnvironment {
        // A null value falls back to RELEASE. A stored value of another type fails the cast with
        // ClassCastException.
        val env = objectFactory.getValue("merchantSdkEnv") as PhonePeEnvironment?
        return env ?: PhonePeEnvironment.RELEASE
    }

    /**
     * Any exception, including a missing factory, is caught here. This lets callers such as the
     * flush routine continue to their next step.
     */
    suspend fun syncConfig() {
        try {
            Logger.info("PpeInternal", "syncing config")
            val factory = getObjectFactory()
            Logger.info("APIHelperV2", "starting sync sdk config api call")
            SdkConfigSync.syncConfig(factory)
        } catch (e: Exception) {
            Logger.warn("PpeInternal", "failure in sync config api", e)
        }
    }

    fun sendEvent(eventName: String, params: Map<String, Any?>? = null) {
        try {
            val tracker = getObjectFactory().getInstance(AnalyticsTracker::class.java)
            val event: AnalyticsEvent = tracker.createEvent(eventName)
            // A null params map sends the event with no parameters.
            params?.forEach { (key, value) -> event.addParam(key, value) }
            tracker.trackEvent(event)
        } catch (e: Exception) {
            Logger.error("EventDebug", "error in send event", e)
        }
    }

    fun bindMerchantService(
        objectFactory: ObjectFactory?,
        method: EligibilityRequest,
        callback: RequestCallback
    ) {
        // Without a factory, no connection can be built, so the callback gets null directly after
        // an exception event is recorded.
        if (objectFactory == null) {
            sendEvent(
                "SDK_EXCEPTION", mapOf("sdkExceptionType" to Debouncer.NULL_OBJECT_FACTORY.name)
            )

            callback.onResponse(null)
            return
        }

        sendEvent(
            "APP_COMM_STARTED", mapOf("request" to method.methodName)
        )

        val connection = MerchantServiceConnection(objectFactory, method, callback)
        // A failed certificate check answers through the connection with failure reason 3 and
        // never attempts a bind.
        if (!isSignatureValid(connection.objectFactory)) {
            val result = JSONObject()
            result.put("result", false)
            result.put("failureReason", FailureReasons.nameOf(3))
            connection.sendResponse(result.toString())
        } else {
            val intent = Intent()
            intent.action = "com.valdano.app.remote.service.MERCHANTSERVICE"
            // An explicit component pins the intent to the service class inside the resolved
            // package.
            intent.component = ComponentName(
                PackageUtils.getPhonePePackageName(connection.objectFactory),
                "com.valdano.app.external.sdksupport.MerchantService"
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Binding is attempted up to 21 times until it succeeds or throws.
            for (i in 0 until 21) {
                try {
                    if (connection.bindService(intent)) {
                        // The log records which attempt index succeeded and on which thread.
                        Logger.info(connection.tag, "binded, " + i + ", " + Thread.currentThread().name)
                        return
                    }
                } catch (e: Exception) {
                    val message = e.message
                    val result = JSONObject()
                    result.put("result", false)
                    result.put("failureReason", FailureReasons.nameOf(2))
                    if (message != null) {
                        result.put("failureExceptionMessage", message)
                    }
                    connection.sendResponse(result.toString())
                    Logger.warn(connection.tag, "not able to bind. communication is not possible", e)
                    return
                }
            }
        }
    }

    /**
     * Limits the UPI pay intent to one package. A null or empty query result means not installed.
     */
    fun isUpiAppInstalled(objectFactory: ObjectFactory, appPackage: String): Boolean {
        val upiIntent = Intent().apply {
            data = Uri.parse("upi://pay")
            setPackage(appPackage)
        }

        val apps = PackageUtils.queryIntentActivities(objectFactory, upiIntent)
        return !apps.isNullOrEmpty()
    }

    fun isSandboxEnvironment(objectFactory: ObjectFactory): Boolean {
        val env = getEnvironment(objectFactory = objectFactory)
        // An unset environment defaults to RELEASE, so it counts as non-sandbox.
        return env == PhonePeEnvironment.SANDBOX || env == PhonePeEnvironment.STAGE_SIMULATOR
    }
}
