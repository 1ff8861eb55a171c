package pelravik

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Each callback resumes the continuation once, on a new MainScope. A network failure yields code
 * -1 with success false.
 */
class ApiCallback(val continuation: Continuation<ApiResult>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        Logger.logError("OkHttpAPIManager", "onFailure " + e.localizedMessage)
        MainScope().launch {
            continuation.resume(ApiResult(-1, e.localizedMessage, false))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is read in full on the OkHttp thread before switching to main, and closing
        // waits until after resume. A body that fails to read is reported as a network failure.
        val body = try { response.body()?.string() } catch (e: IOException) { response.close(); onFailure(call, e); return }
        if (response.isSuccessful) {
            MainScope().launch {
                continuation.resume(ApiResult(response.code(), body ?: "", true))
                withContext(Dispatchers.IO) { response.close() }
            }
        } else {
            // For a non-2xx response with no body, the HTTP status message is used instead.
            val data = body ?: response.message()
            MainScope().launch {
                continuation.resume(ApiResult(response.code(), data, false))
                withContext(Dispatchers.IO) { response.close() }
            }
        }
    }
}
