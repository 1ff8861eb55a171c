/*
 * Holds a single nullable status code for a payment outcome.
 */
package com.tortarex.main.tortarex.models

data class PhonePePaymentResult(
    var statusCode: String? = null
)
