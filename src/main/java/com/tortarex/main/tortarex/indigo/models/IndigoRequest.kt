package com.tortarex.main.tortarex.indigo.models

data class IndigoRequest(
    var user_id: String? = null,
    var city: String? = null
)
