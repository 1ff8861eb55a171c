/*
 * Wraps either an API response, or a screen's string result with its cancel flag and extras
 * bundle.
 */
package bridge.response

import android.os.Bundle

internal sealed class B2BResult {
    data class B2BApiResult(val response: ApiResponse) : B2BResult()

    data class B2BScreenResult(
        val response: String?,
        val isCanceled: Boolean?,
        val intentExtraBundle: Bundle?,
    ) : B2BResult()
}
