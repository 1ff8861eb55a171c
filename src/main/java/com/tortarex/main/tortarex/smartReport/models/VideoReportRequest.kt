/*
 * Builds a request holding a user id, a text report id and a question flag, all nullable.
 */
package com.tortarex.main.tortarex.smartReport.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class VideoReportRequest(var user_id: String? = null, var report_id: String? = null, var question_flag: Boolean? = null): BaseRequestClass()
