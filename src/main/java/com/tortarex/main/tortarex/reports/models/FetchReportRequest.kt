/*
 * Holds an optional user id and booking id, each defaulting to null.
 */
package com.tortarex.main.tortarex.reports.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class FetchReportRequest(
    var user_id : String ? = null,
    var booking_id: String ? = null
) : BaseRequestClass()
