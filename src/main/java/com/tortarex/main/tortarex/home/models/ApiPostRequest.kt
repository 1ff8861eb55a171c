/*
 * Wraps any payload under a single data field for a request body.
 */
package com.tortarex.main.tortarex.home.models

data class ApiPostRequest(
    val data: Any
)
