package bridge.response

internal sealed class ApiResponse {

    data class RequestParseErrorResponse(
        val apiResponse: String?
    ) : ApiResponse()

    /**
     * Result of an analysed request that is acceptable
     * @param intentUrl URI for launching the third party activity
     * @param targetAppPackageName app package to launch which can handle the intent URI request
     */
    data class IntentResponse(
        val intentUrl: String,
        val targetAppPackageName: String) : ApiResponse()

    /**
     * Result of an analysed request that failed
     */
    data class ApiFailureResponse(
        val errorCode: Int,
        val errorMessage: String
    ) : ApiResponse()

    object Empty : ApiResponse()

    data class WebUrlResponse(val webUrl: String) : ApiResponse()
}
