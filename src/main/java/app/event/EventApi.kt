/*
 * Uploads a batch of event keys to the ingestion service, picking the request type from whichever
 * credential is configured. submitEvents chooses the credential and hands off to sendEvents.
 * sendEvents builds the request, waits for its headers from send(), then posts the payload. On
 * failure it appends the keys to a joined string kept in PrefsStore.
 */
package app.event

import network.ApiAuth
import network.ApiAuth.AppIdAuth
import network.ApiAuth.PrimerAuth
import network.ApiServiceFactory
import lorrelio.ObjectFactory
import lorrelio.SdkHelper
import logging.Logger
import storage.PrefsStore

object EventApi {


    suspend fun sendEvents(
        objectFactory: ObjectFactory,
        apiAuth: ApiAuth,
        events: Array<String>
    ) {
        // Any ApiAuth other than PrimerAuth or AppIdAuth throws NoWhenBranchMatchedException.
        val apiRequest = when {
            apiAuth is PrimerAuth ->
                EventBatchRequest(apiAuth, events, objectFactory)

            apiAuth is AppIdAuth ->
                EventIngestRequest(apiAuth, events, objectFactory)
            else -> throw NoWhenBranchMatchedException()
        }
        val apiService = ApiServiceFactory.create(objectFactory)
        val fullUrl = apiRequest.getBaseUrl(objectFactory) + apiRequest.getPath()
        // send() suspends until HeaderUpdater reports the headers, so the post waits on it.
        val headers = apiRequest.send()
        val payload = apiRequest.getPayload()
        val response = apiService.sendRequest(fullUrl, headers, payload, false)
        if (response.isSuccess) {
            Logger.info("EventApi", "events ingested")
        } else {
            Logger.info("EventApi", "Failed to inject event")
            objectFactory.get(PrefsStore::class.java).apply {
                // Failed keys build up under one prefs key as a single string split by "@%#". For
                // example, stored "x" plus events ["a","b"] becomes "x@%#a@%#b"; with nothing
                // stored it is just "a@%#b".
                val joinedStringKeys = events.joinToString("@%#")
                val joinedFailedKeys = getPrefs().getString("1bca992e", null)
                val newFailedKeys = joinedFailedKeys?.let { "$joinedFailedKeys@%#$joinedStringKeys" } ?: joinedStringKeys
                put("1bca992e", newFailedKeys)
            }
        }
    }

    suspend fun submitEvents(objectFactory: ObjectFactory, events: Array<String>) {
        // Config is read from SdkHelper's factory, not from the objectFactory parameter, which is
        // only passed on to sendEvents.
        val primerToken = SdkHelper.getObjectFactory()
            .getConfigValue("KEY_PRIMER_TOKEN") as String?
        val appId = SdkHelper.getObjectFactory()
            .getConfigValue("com.valdano.android.sdk.AppId") as String?
        val apiAuth = when {
            // A non-blank token wins over the app id; if both are null or blank, nothing is sent.
            !primerToken.isNullOrBlank() -> PrimerAuth(primerToken)

            !appId.isNullOrBlank() -> AppIdAuth(appId)

            else -> null
        }

        // sendEvents returns Unit, so the elvis branch runs only when apiAuth is null.
        apiAuth?.let {
            sendEvents(objectFactory, apiAuth, events)
        } ?: Logger.info("EventApi", "cannot send events")
    }
}
