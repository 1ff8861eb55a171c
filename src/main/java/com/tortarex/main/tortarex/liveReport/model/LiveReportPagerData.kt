/*
 * Describes one pager page: its type, an optional card, or an image resource.
 */
package com.tortarex.main.tortarex.liveReport.model

data class LiveReportPagerData(
    val type: PageType,
    val data: LiveReportModelNew.Data? = null,
    val imageResId: Int? = null
)
