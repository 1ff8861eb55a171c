/*
 * Carries a nullable status flag and message, both null when absent.
 */
package com.tortarex.main.tortarex.giftr.model

data class GiftrOTPResponse(
        val status: Boolean?=null,
        val message: String?=null)
