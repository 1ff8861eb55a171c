package com.tortarex.main.tortarex.indigo.models

/**
 * link true links member_id to the user; false unlinks it.
 */
data class IndigoVerifyRequest(
    var user_id: String? = null,
    var city: String? = null,
    var member_id: String? = null,
    var link: Boolean? = null
)
