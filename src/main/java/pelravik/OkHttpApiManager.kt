/*
 * Sends HTTP requests through OkHttp and hands the results back either by suspending the caller or
 * through a listener. Each send builds a fresh client with 15-second connect and read timeouts, a
 * hostname verifier from the object factory, pinned certificates, and an inspecting interceptor
 * when a context exists. It then turns the header map into OkHttp headers, builds a JSON request
 * and enqueues it. The suspend variants refuse to run on the main thread and resume through
 * ApiCallback, while postAsync reports through PostListenerCallback. init must run before any
 * send, because buildClient reads objectFactory.
 */
package pelravik

import android.os.Looper
import android.util.Base64
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.valdano.intent.sdk.core.ObjectFactoryInitializationStrategy
import lorrelio.ObjectFactory
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.CacheControl
import okhttp3.CertificatePinner
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class OkHttpApiManager : ObjectFactoryInitializationStrategy, ApiService {
    /**
     * Set only by init; a send made before init throws UninitializedPropertyAccessException from
     * buildClient.
     */
    lateinit var objectFactory: ObjectFactory

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .readTimeout(15000L, TimeUnit.MILLISECONDS)

        // The interceptor is added only when ObjectFactory.context is non-null; otherwise the
        // client is built without it.
        ObjectFactory.context?.let { context ->
            builder.addInterceptor(
                ChuckerInterceptor.Builder(context).a(true).build()
            )
        }
        builder.hostnameVerifier(objectFactory.get(HostnameVerifierProvider::class.java))

        return builder
            .apply {
                // The host has several pins; OkHttp accepts a connection when any one of them
                // matches a certificate in the served chain, and fails the call with an
                // SSLPeerUnverifiedException when none does.
                val certificatePinner =
                    CertificatePinner.Builder()
                        .add(
                            "service.example",
                            "sha256/47DEQpj8HBSa+/TImW+5JCeuQeRkm5NMpJWZG3hSuFU="
                        )
                        .add(
                            "service.example",
                            "sha256/9Bwm9kIBsrAcvjMPTDjBzKtSD8OnnsGZPwlTJDMKteA="
                        )
                        .add(
                            "service.example",
                            "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8="
                        )
                        .add(
                            "service.example",
                            "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA="
                        )
                        .build()

                certificatePinner(certificatePinner)

            }.build()
    }

    private fun buildRequest(
        body: String?,
        url: String,
        headers: Headers,
        skipCacheControl: Boolean,
        isPost: Boolean
    ): Request {
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        // A null body becomes an empty string. A body that is not a JSON object makes the
        // JSONObject constructor throw JSONException before any request is built.
        val jsonObject = if (body != null) {
            val jsonObject = JSONObject(body)
            // Adds the Base64-decoded "request" payload next to the encoded one
            if (jsonObject.has("request")) {
                // The decoded bytes must themselves be a JSON object, or the JSONObject call below
                // throws; for example, a "request" value that decodes to {"a":1} is added as a
                // nested object.
                val decodedRequest =
                    Base64.decode(jsonObject.getString("request"), Base64.DEFAULT)
                        .toString(Charsets.UTF_8)
                jsonObject.put("xSPNVdecodedRequest", JSONObject(decodedRequest))
            }
            jsonObject.toString()
        } else ""
        val requestBody = RequestBody.create(mediaType, jsonObject)
        val builder = Request.Builder()
            .url(url)
            .headers(headers)

        // By default the request carries no-cache, so any cached response must be revalidated with
        // the server; passing skipCacheControl leaves the header off.
        if (!skipCacheControl)
            builder.cacheControl(CacheControl.Builder().noCache().build())

        return if (isPost)
            builder
                .post(requestBody)
                .build()
        else
            builder
                .get()
                .build()
    }

    /**
     * Stores the factory that buildClient later asks for the hostname verifier.
     */
    override fun init(objectFactory: ObjectFactory, registry: ObjectFactory.FactoryRegistry) {
        this.objectFactory = objectFactory
    }

    override fun isCachingAllowed(): Boolean = false
    override suspend fun sendSuspend(
        url: String,
        headers: Map<String, String?>,
        body: String?,
        skipCacheControl: Boolean
    ): ApiResult {
        // Compares the current thread with the main looper's thread and throws before any client
        // is built, so a call on the UI thread fails at once.
        if (Thread.currentThread() == Looper.getMainLooper().thread)
            throw Exception("don't make network call on main thread")

        val client = buildClient()
        // Null header values are sent as empty strings; Headers.Builder.add throws
        // IllegalArgumentException for names or values containing characters not allowed in
        // headers.
        val headerBody = Headers.Builder().apply {
            headers.forEach { (key, value) ->
                add(key, value ?: "")
            }
        }.build()

        val prevCall: Call = client.newCall(
            buildRequest(body, url, headerBody, skipCacheControl, isPost = false)
        )
        // The continuation resumes once, from either onFailure or onResponse in ApiCallback;
        // network failures come back as an ApiResult with code -1 instead of a thrown exception.
        return suspendCoroutine {
            FirebasePerfOkHttpClient.enqueue(prevCall, ApiCallback(it))
        }
    }

    override fun postAsync(
        endPoint: String,
        headers: Map<String, String?>,
        body: String,
        listener: ApiListener
    ) {
        // Unlike postSuspend, there is no main-thread check here; enqueue returns at once and the
        // listener is called later. skipCacheControl is passed as false, so no-cache is always
        // sent.
        val client = buildClient()
        val headerBody = Headers.Builder().apply {
            headers.forEach { (key, value) ->
                add(key, value ?: "")
            }
        }.build()

        val prevCall: Call = client.newCall(
            buildRequest(body, endPoint, headerBody, false, isPost = true)
        )
        // Enqueuing through FirebasePerfOkHttpClient lets Firebase Performance record the request
        // while still delivering the result to the callback.
        FirebasePerfOkHttpClient.enqueue(prevCall, PostListenerCallback(listener))
    }

    override suspend fun postSuspend(
        url: String,
        headers: Map<String, String?>,
        body: String?,
        skipCacheControl: Boolean
    ): ApiResult {

        if (Thread.currentThread() == Looper.getMainLooper().thread)
            throw Exception("don't make network call on main thread")

        val client = buildClient()
        val headerBody = Headers.Builder().apply {
            headers.forEach { (key, value) ->
                add(key, value ?: "")
            }
        }.build()

        val prevCall: Call = client.newCall(
            buildRequest(body, url, headerBody, skipCacheControl, isPost = true)
        )
        return suspendCoroutine {
            FirebasePerfOkHttpClient.enqueue(prevCall, ApiCallback(it))
        }
    }
}
