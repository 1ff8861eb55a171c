/*
 * Holds a status flag, a message and a nested payload, with every field nullable and defaulting to
 * null.
 */
package com.tortarex.main.tortarex.home.models

data class B2BServiceResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: B2BData? = null
) : BaseRequestClass() {
    /**
     * Nested payload pairing a text message with a numeric city id.
     */
    data class B2BData(
        var b2b_message: String? = null,
        var city_id: Int? = null
    )
}
