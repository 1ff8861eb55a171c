/*
 * Request body carrying user, report and parameter ids, each optional and defaulting to null.
 */
package com.tortarex.main.tortarex.smartReport.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ChatReportRequest(
    val user_id: String? = null,
    val report_id: String? = null,
    val parameter_id: String? = null,
) : BaseRequestClass()
