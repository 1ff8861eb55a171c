/*
 * Holds a nullable user id and city id, both mutable and defaulting to null.
 */
package com.tortarex.main.tortarex.freeText.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class FreeTextStaticDataRequest(
    var user_id: String? = null,
    var city_id: Int? = null
) : BaseRequestClass()
