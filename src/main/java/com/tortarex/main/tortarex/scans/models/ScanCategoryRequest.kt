/*
 * Request body carrying optional user and city ids, both null by default.
 */
package com.tortarex.main.tortarex.scans.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ScanCategoryRequest(
    var user_id: String? = null,
    var city_id: String? = null,
) : BaseRequestClass()
