/*
 * Models a chat report reply: a status, a message and a nested Data, with every field nullable and
 * defaulting to null.
 */
package com.tortarex.main.tortarex.smartReport.models

data class ChatReportResponse(
    val status: Boolean? = null,
    val message: String? = null,
    val data: Data? = null
) {
    data class Data(
        val response_id: String? = null,
        val parameter_id: String? = null,
        val response: String? = null,
        val test_value: String? = null,
        val test_unit: String? = null
    )
}
