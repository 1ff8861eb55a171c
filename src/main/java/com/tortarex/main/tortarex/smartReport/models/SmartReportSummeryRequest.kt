/*
 * Builds a request holding a user id and a numeric report id, and extends BaseRequestClass.
 */
package com.tortarex.main.tortarex.smartReport.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class SmartReportSummeryRequest(var user_id: String? = null, var report_id: Int? = null): BaseRequestClass()
