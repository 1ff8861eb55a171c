/*
 * Builds the app-id form of an event upload, in which the event JSON is Base64-encoded and signed.
 * buildPayload runs from init, so base64Payload is set before send() or getPayload() can read it.
 * send() hashes that same string with the path and a salt into a hex checksum header. getPayload()
 * wraps it as {"request": ...}. The base URL matches EventBatchRequest; only the path, headers and
 * body shape differ.
 */
package app.event

import android.util.Base64
import network.ApiAuth.AppIdAuth
import network.HeaderUpdater
import network.PgEndpoints
import lorrelio.ObjectFactory
import lorrelio.SdkHelper
import com.valdano.intent.sdk.api.models.PhonePeEnvironment
import logging.Logger
import models.AnalyticsEvent
import models.EventPayload
import models.PageContext
import crypto.Hasher
import java.nio.charset.Charset
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class EventIngestRequest(
    private val apiAuth: AppIdAuth,
    private val events: Array<String>,
    private val objectFactory: ObjectFactory
) : ApiRequest {

    /**
     * Filled once by buildPayload during construction and read by both send() and getPayload(), so
     * the body and the checksum cover identical text.
     */
    lateinit var base64Payload: String

    override fun getBaseUrl(objectFactory: ObjectFactory): String {
        val baseUrl = when (SdkHelper.getEnvironment(objectFactory)) {
            PhonePeEnvironment.SANDBOX -> PgEndpoints.Host.SIMULATOR_UAT
            PhonePeEnvironment.STAGE -> PgEndpoints.Host.API_STAGE
            PhonePeEnvironment.STAGE_SIMULATOR -> PgEndpoints.Host.SIMULATOR_STAGE
            else -> PgEndpoints.Host.API_PRODUCTION
        }.baseUrl

        return baseUrl + "/apis/pg-ingestion"
    }

    override fun getPath(): String {
        return "/apis/sdk/v3/event"
    }

    override suspend fun send(): Map<String, String> {
        return suspendCoroutine { continuation ->
            val headers = mutableMapOf<String, String>()
            val payload = base64Payload
            var checksum: String? = null
            try {
                val salt = objectFactory.getChecksumSalt()
                // The hashed text is the Base64 payload, then the literal path (the same as
                // getPath()), then the salt, with no separators between them.
                val hash = "$payload/apis/sdk/v3/event$salt"
                val sha256Bytes = Hasher.digest(hash)
                val hexString = StringBuilder()
                // Each digest byte becomes two lowercase hex digits. Masking with 0xFF turns byte
                // -1 into 255 ("ff"), and byte 10 gives "a", which is padded to "0a".
                for (b in sha256Bytes) {
                    val hex = Integer.toHexString(0xFF and b.toInt())
                    if (hex.length == 1) hexString.append('0')
                    hexString.append(hex)
                }
                checksum = hexString.toString()
            } catch (e: Exception) {
                Logger.error("Utils", "error in getting checksum : ${e.message}", e)
            }

            headers["X-SDK-CHECKSUM"] = checksum!!
            // Unlike the batch request, no Authorization header is set; the app id travels in
            // X-APP-ID.
            headers["X-APP-ID"] = apiAuth.value
            HeaderUpdater.update(
                objectFactory,
                headers,
                HeaderCallback(continuation)
            )
        }
    }

    override fun getPayload(): String {
        val requestBody = JSONObject()
        requestBody.put("request", base64Payload)
        return requestBody.toString()
    }

    /**
     * Because encoding happens at construction, buildPayload's work, and any exception it lets
     * through, runs inside the when in sendEvents.
     */
    init {
        buildPayload()
    }


    private fun buildPayload() {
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
            null
        }
        eventPayload.put("events", eventArray)
        eventPayload.put(
            "sdkContext",
            objectFactory.get(PageContext::class.java).toJsonObject()
        )
        // Newlines are removed before encoding, and NO_WRAP keeps the Base64 output on one line,
        // so the value fits in a single JSON string.
        val payloadString = eventPayload.toJsonString().replace("\n", "")
        val bytes = payloadString.toByteArray(Charset.forName("UTF-8"))
        base64Payload = Base64.encodeToString(bytes, Base64.NO_WRAP)
    }


    /**
     * Resumes send() with the headers HeaderUpdater reports; a Continuation may resume only once.
     */
    internal class HeaderCallback(private val continuation: Continuation<Map<String, String>>) : HeaderUpdater.Listener {
        override fun onHeadersAdded(addedHeaders: Map<String, String>) {
            continuation.resume(addedHeaders)
        }
    }
}
