/*
 * Holds booking, report and customer ids, all nullable with null defaults, plus a non-null user_id
 * that callers must always pass.
 */
package com.tortarex.main.tortarex.reports.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class ViewReportRequest(
    var booking_id: String? = null,
    var user_id: String,
    var report_id: String? = null,
    var customer_id: String? = null
) : BaseRequestClass()
