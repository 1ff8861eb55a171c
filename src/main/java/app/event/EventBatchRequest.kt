/*
 * Builds the token-authorized form of an event upload: a JSON body with the events and page
 * context, sent to the batch path. The URL is the environment's host, then a fixed ingestion
 * prefix, then getPath(). send() turns HeaderUpdater's callback into a suspending call that
 * returns the headers.
 */
package app.event

import network.ApiAuth.PrimerAuth
import network.HeaderUpdater
import network.PgEndpoints
import lorrelio.ObjectFactory
import lorrelio.SdkHelper
import com.valdano.intent.sdk.api.models.PhonePeEnvironment
import logging.Logger
import models.AnalyticsEvent
import models.EventPayload
import models.PageContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONException

internal class EventBatchRequest(
    private val apiAuth: PrimerAuth,
    private val events: Array<String>,
    private val objectFactory: ObjectFactory
) : ApiRequest {

    override fun getPath(): String = "/client/v1/events/batch"

    /**
     * Sandbox, stage and stage-simulator each map to their own host; every other environment falls
     * back to production.
     */
    override fun getBaseUrl(objectFactory: ObjectFactory): String {
        val baseUrl = when (SdkHelper.getEnvironment(objectFactory)) {
            PhonePeEnvironment.SANDBOX -> PgEndpoints.Host.SIMULATOR_UAT
            PhonePeEnvironment.STAGE -> PgEndpoints.Host.API_STAGE
            PhonePeEnvironment.STAGE_SIMULATOR -> PgEndpoints.Host.SIMULATOR_STAGE
            else -> PgEndpoints.Host.API_PRODUCTION
        }.baseUrl

        return baseUrl + "/apis/pg-ingestion"
    }

    override suspend fun send(): Map<String, String> {
        // The coroutine stays suspended until HeaderCallback fires. The Authorization header is
        // seeded before HeaderUpdater adds its own.
        return suspendCoroutine { continuation ->
            val headers = mutableMapOf<String, String>()
            headers["Authorization"] = apiAuth.value

            HeaderUpdater.update(
                objectFactory,
                headers,
                HeaderCallback(continuation)
            )
        }
    }

    override fun getPayload(): String {
        // Each key becomes a JSON object through AnalyticsEvent.of. The list's toString yields
        // "[{...}, {...}]" text, which is parsed back into a JSONArray below.
        val eventList = events.map { key -> AnalyticsEvent.of(objectFactory, key).toJsonObject() }.toString()
        val eventPayload = objectFactory.get(EventPayload::class.java)
        // Resolve the payload's factory before parsing the events
        eventPayload.objectFactory
        val eventArray = try {
            JSONArray(eventList)
        } catch (e: JSONException) {
            Logger.error(
                "ObjectFactory",
                String.format("JSONException with msg = {%s} for the key {%s}", e.message, eventList),
                e
            )
            // A parse failure is logged, and the events field is given null instead of stopping
            // the request.
            null
        }
        eventPayload.put("events", eventArray)
        eventPayload.put(
            "sdkContext",
            objectFactory.get(PageContext::class.java).toJsonObject()
        )
        // Newlines are stripped from the serialized payload before it is sent.
        return eventPayload.toJsonString().replace("\n", "")
    }

    /**
     * Resumes the suspended send() with the map HeaderUpdater hands back. A second call would
     * throw, since a Continuation may resume only once.
     */
    internal class HeaderCallback(private val continuation: Continuation<Map<String, String>>) : HeaderUpdater.Listener {
        override fun onHeadersAdded(addedHeaders: Map<String, String>) {
            continuation.resume(addedHeaders)
        }
    }
}
