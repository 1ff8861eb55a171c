/*
 * Refreshes the cached SDK startup configuration from a remote endpoint and writes each field it
 * receives into IntentSDKConfig's preferences. syncConfig first compares the current time with the
 * stored "sdk_config_valid_till_ms" and returns early if the cache is still valid. Otherwise it
 * picks a host by environment, waits for headers through fetchAuthHeaders and issues a GET. A
 * successful fetch moves the expiry forward only when the response contains validForMs. A failed
 * fetch pushes the expiry forward by the last stored validForMs, so no new attempt is made until
 * that period passes. Success, failure and store errors are each reported as analytics events.
 */
package app.sdk.network

import com.valdano.intent.sdk.api.models.PhonePeEnvironment
import lorrelio.AnalyticsTracker
import core.ObjectFactory
import lorrelio.SdkHelper
import http.ApiServices
import http.HeadersFetcher
import http.IAPIServices
import http.UrlConfig
import logging.Logger
import model.BridgeResult
import model.ConfigResponse
import model.IntentSDKConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import java.util.Date

object SdkConfigSync {

    /**
     * Fetches SDK config from /apis/pg-meta/apis/sdk/v3/merchants/{merchantId}/config and stores values in the IntentSDKConfig preferences.
     * If still valid we return and its not required.
     * If expired, we call the config api which updates the store values.
     */
    suspend fun syncConfig(objectFactory: ObjectFactory) {
        val intentSDKConfig = objectFactory.get(IntentSDKConfig::class.java)
        // The default of 0 means a fresh install always syncs. The check is inclusive: with
        // valid_till at 1_000_000, a call at now 1_000_000 still returns early, and a call at
        // 1_000_001 goes on to sync.
        if(System.currentTimeMillis() <= intentSDKConfig.preferences.getSharedPreferences().getLong("sdk_config_valid_till_ms", 0L)) {
            Logger.debug("ConfigApi", "Config refresh not required")
            return
        }
        Logger.debug("ConfigApi", "sdk config sync is required")
        val apiServices: IAPIServices = ApiServices.get(objectFactory)
        // The id is substituted into the path without any encoding, so its characters reach the
        // URL as they are.
        val merchantId = ObjectFactory.getMetaData<String>("com.valdano.android.sdk.MerchantId")
        // SANDBOX maps to the UAT simulator host here, while B2bPaymentApi only changes a path
        // prefix for the same environments.
        val host = when (SdkHelper.getEnvironment(objectFactory)) {
            PhonePeEnvironment.SANDBOX -> UrlConfig.Host.SIMULATOR_UAT
            PhonePeEnvironment.STAGE -> UrlConfig.Host.API_STAGE
            PhonePeEnvironment.STAGE_SIMULATOR -> UrlConfig.Host.SIMULATOR_STAGE
            else -> UrlConfig.Host.API_PRODUCTION
        }
        val subPath = "/apis/sdk/v3/merchants/{merchantId}/config"
            .replace("{merchantId}", merchantId);
        // For merchant "M1" the URL becomes baseUrl +
        // "/apis/pg-meta/apis/sdk/v3/merchants/M1/config".
        val url = "${host.baseUrl}/apis/pg-meta$subPath"
        // The headers start from an empty map, unlike the payment call, which seeds Authorization.
        val headers = fetchAuthHeaders(objectFactory)

        val apiResult = apiServices.get(url, headers, null, false)

        // The success event is sent before any parsing, so it fires even when the body cannot be
        // parsed or its code is not "SUCCESS".
        if(apiResult.success) {
            Logger.debug("ConfigApi", "get sdk config success")
            //send event sdk_sync_config_success
            try {
                // Analytics failures are caught and only logged, so they never stop the
                // configuration update.
                val analyticsTracker: AnalyticsTracker = SdkHelper.getObjectFactory().get(AnalyticsTracker::class.java);
                analyticsTracker.send(analyticsTracker.createEvent("SDK_SYNC_CONFIG_SUCCESS"));
            } catch (ex: java.lang.Exception) {
                Logger.errorLogger.error("EventDebug", "error in send event", ex);
            }
            val sdkConfigResponse = BridgeResult.fromJsonString(
                apiResult.response, objectFactory,
                ConfigResponse::class.java
            );
            // A null result means the body could not be parsed into ConfigResponse. Nothing is
            // stored and the expiry stays unchanged, so the next call tries again.
            if(sdkConfigResponse != null) {
                // A missing or non-"SUCCESS" code, or missing data, also leaves every preference
                // and the expiry unchanged.
                if(sdkConfigResponse.get("code") as String? == "SUCCESS") {
                    Logger.debug("ConfigApi","updating config")
                    val configResponse = sdkConfigResponse.get("data") as JSONObject?
                    if(configResponse != null) {
                        // Each field is saved only when its key is present, so absent keys keep
                        // their earlier values. A wrong-typed value makes get* throw, and the
                        // catch below handles it. Fields saved before the throw stay written,
                        // which leaves a partial update.
                        try {
                            if(configResponse.has("sdkStartupConfig")) {
                                val sdkStartupConfigData =
                                    configResponse.getJSONObject("sdkStartupConfig");

                                if(sdkStartupConfigData.has("availabilityCheck")) {
                                    val availabilityConfig =
                                        sdkStartupConfigData.getJSONObject("availabilityCheck");
                                    if(availabilityConfig.has("enabled")) {
                                        val enabled =
                                            availabilityConfig.getBoolean("enabled");
                                        // saveBoolean takes the value first and the key second,
                                        // while saveLong takes the key first.
                                        intentSDKConfig.preferences.saveBoolean(enabled, "availability_check_enabled");
                                    }
                                    if(availabilityConfig.has("timeoutMs")) {
                                        val timeout =
                                            availabilityConfig.getLong("timeoutMs");
                                        intentSDKConfig.preferences.saveLong(
                                            "availability_check_timeout_ms", timeout);
                                    }
                                }
                                if(sdkStartupConfigData.has("eventBatching")) {
                                    val eventBatchingConfig =
                                        sdkStartupConfigData.getJSONObject("eventBatching");

                                    if(eventBatchingConfig.has("enabled")) {
                                        val enabled = eventBatchingConfig.getBoolean("enabled");
                                        intentSDKConfig.preferences.saveBoolean(enabled, "event_batching_enabled");
                                    }
                                    if(eventBatchingConfig.has("eventIngestionEnabled")) {
                                        val eventIngestionEnabled =
                                            eventBatchingConfig.getBoolean("eventIngestionEnabled");
                                        intentSDKConfig.preferences.saveBoolean(eventIngestionEnabled, "event_batching_event_ingestion_enabled");
                                    }
                                    if(eventBatchingConfig.has("timeoutMs")) {
                                        val eventBatchingTimeout =
                                            eventBatchingConfig.getLong("timeoutMs");
                                        intentSDKConfig.preferences.saveLong("event_batching_timeout_ms", eventBatchingTimeout);
                                    }
                                    if(eventBatchingConfig.has("delayMs")) {
                                        val eventBatchingDelay =
                                            eventBatchingConfig.getLong("delayMs");
                                        intentSDKConfig.preferences.saveLong("event_batching_delay_ms", eventBatchingDelay);
                                    }
                                    if(eventBatchingConfig.has("batchSize")) {
                                        val eventBatchingSize =
                                            eventBatchingConfig.getInt("batchSize");
                                        // The batch size goes through its own saver method instead
                                        // of a key-based save.
                                        intentSDKConfig.preferences.saveBatchSize(eventBatchingSize);
                                    }
                                    if(eventBatchingConfig.has("localEventSizeLimit")) {
                                        val localEventSizeLimit =
                                            eventBatchingConfig.getLong("localEventSizeLimit");
                                        intentSDKConfig.preferences.saveLong("event_local_event_size_limit", localEventSizeLimit);
                                    }
                                }
                                // With validForMs 3_600_000 at now 1_000, valid_till becomes
                                // 3_601_000. valid_for is also kept so the failure branch can
                                // reuse it.
                                if(sdkStartupConfigData.has("validForMs")) {
                                    val validForMs =
                                        sdkStartupConfigData.getLong("validForMs");
                                        intentSDKConfig.preferences.saveLong("sdk_config_valid_for_ms", validForMs);
                                        intentSDKConfig.preferences.saveLong("sdk_config_valid_till_ms", sdkStartupConfigData.getLong("validForMs") + System.currentTimeMillis());
                                }
                                if(sdkStartupConfigData.has("sdk_config_is_should_show_enabled")) {
                                    val shouldShowEnabled =
                                        sdkStartupConfigData.getBoolean("sdk_config_is_should_show_enabled");

                                    intentSDKConfig.preferences.saveBoolean(shouldShowEnabled, "sdk_config_is_should_show_enabled");
                                }

                            }
                        }
                        catch(e: java.lang.Exception) {
                            // localizedMessage can be null, which is why the map allows nullable
                            // values.
                            val eventContextData: MutableMap<String, String?> = HashMap();
                            eventContextData.put("error", e.localizedMessage)
                            try {
                                val analyticsTracker: AnalyticsTracker =
                                    SdkHelper.getObjectFactory().get(AnalyticsTracker::class.java);
                                val sendEvent = analyticsTracker.createEvent("SDK_SYNC_CONFIG_STORE_FAILED");

                                // eventContextData is never null, so this block always runs and
                                // copies each entry as an event param.
                                eventContextData?.let {
                                    for (entry in it.entries) {
                                        sendEvent.addParam(entry.key, entry.value);
                                    }
                                }
                                analyticsTracker.send(sendEvent);
                            } catch (ex: java.lang.Exception) {
                                Logger.errorLogger.error("EventDebug", "error in send event", ex);
                            }
                            // The store error is logged whether or not the analytics event was
                            // sent.
                            Logger.errorLogger.error("IntentSDKConfig", "error while reading intent sdk config" + e.message, e);
                        }

                    }
                }
            } else {
                Logger.debug("ConfigApi", "not able to parse sdkConfigResponse")
            }

        } else {
            Logger.debug("ConfigApi", "get sdk config failed")
            //send event sdk_sync_config_failed
            intentSDKConfig.preferences.saveLong("sdk_config_valid_till_ms" , intentSDKConfig.preferences.getSharedPreferences().getLong("sdk_config_valid_for_ms", 0L) + System.currentTimeMillis())

            // Because valid_till was just set to valid_for plus the current time,
            // lastUpdateTimeStr works out to the time of this failure.
            val eventContextData : Map<String, Any?> = mapOf(
                "responseCode" to apiResult.responseCode,
                "error" to apiResult.response,
                "currentTimeStr" to Date(System.currentTimeMillis()),
                "expiresAtStr" to Date(intentSDKConfig.preferences.getSharedPreferences().getLong("sdk_config_valid_till_ms", 0L)),
                "lastUpdateTimeStr" to Date(intentSDKConfig.preferences.getSharedPreferences().getLong("sdk_config_valid_till_ms", 0L) - intentSDKConfig.preferences.getSharedPreferences().getLong("sdk_config_valid_for_ms", 0L))
            )

            try {
                val analyticsTracker: AnalyticsTracker = SdkHelper.getObjectFactory().get(AnalyticsTracker::class.java);
                val event = analyticsTracker.createEvent("SDK_SYNC_CONFIG_FAILED");

                eventContextData?.let {
                    for (entry in it.entries) {
                        event.addParam(entry.key, entry.value);
                    }
                }
                analyticsTracker.send(event);
            } catch (ex: java.lang.Exception) {
                Logger.errorLogger.error("EventDebug", "error in send event", ex);
            }
        }

    }

    /**
     * This class resumes the coroutine from fetchAuthHeaders with the headers exactly as
     * HeadersFetcher delivers them, in the same way as the payment callback.
     */
    private class ConfigHeadersCallback(private val cont: Continuation<Map<String, String>>): HeadersFetcher.Callback {
        override fun onHeaders(addedHeaders: Map<String?, String?>) {
            cont.resume(addedHeaders as Map<String, String>)
        }
    }

    /** Fetches request headers via HeadersFetcher and waits for them. */
    suspend fun fetchAuthHeaders(objectFactory: ObjectFactory) = suspendCoroutine<Map<String, String>> { outerCont ->
        HeadersFetcher.fetch(objectFactory, mutableMapOf(), ConfigHeadersCallback(outerCont))
    }

}
