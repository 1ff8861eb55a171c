/*
 * Request model whose only field, the user id, defaults to null.
 */
package com.tortarex.main.tortarex.home.models

data class GAEventRequest(
    var user_id: String? = null // Optional
) : BaseRequestClass()
