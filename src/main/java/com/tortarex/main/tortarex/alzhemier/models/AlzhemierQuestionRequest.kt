/*
 * Request body with user and city ids plus profile fields, each an optional string that defaults
 * to null.
 */
package com.tortarex.main.tortarex.alzhemier.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class AlzhemierQuestionRequest(
    var user_id: String? = null,
    var city_id: String? = null,
    var name: String? = null,
    var dob: String? = null,
    var gender: String? = null,
    var qualification: String? = null
) : BaseRequestClass()
