/*
 * Describes a smart report summary reply in which every field is nullable and defaults to null.
 */
package com.tortarex.main.tortarex.smartReport.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmartReportSummeryModel(
    val status: Boolean? = null,
    val message: String? = null,
    val data: Data? = null
) : Parcelable {

    @Parcelize
    data class Data(
        val response_id: String? = null,
        val banner_image: String? = null,
        val disclaimer: String? = null,
        val html_content_eng: String? = null
    ) : Parcelable
}
