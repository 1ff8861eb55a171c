/*
 * Request body carrying city and user ids, built on BaseRequestClass.
 */
package com.tortarex.main.tortarex.smartPackagePlanner.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class SmartSlabsRequest(
    val city_id: String,
    val user_id: String
) : BaseRequestClass()
