/*
 * Request body with optional user, city and scan ids, all null by default.
 */
package com.tortarex.main.tortarex.scans.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ScanTestListRequest(
    var user_id: String? = null,
    var city_id: String? = null,
    var scan_id: Int? = null,
) : BaseRequestClass()
