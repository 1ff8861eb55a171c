/*
 * Holds the user, report, language and answered questions for a video report update, built on
 * BaseRequestClass; its Questions keys are ques_id and question, unlike the response's id and
 * ques.
 */
package com.tortarex.main.tortarex.smartReport.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class VideoReportUpdateRequest(

    var user_id: String? = null,

    var report_id: String? = null,

    var language: String? = null,

    var questions: ArrayList<Questions>? = null
) : BaseRequestClass() {

    data class Questions(
        @SerializedName("ques_id")
        var ques_id: String? = null,

        @SerializedName("question")
        var question: String? = null,

        @SerializedName("answer")
        var answer: String? = null
    )
}
