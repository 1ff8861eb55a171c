/*
 * Request carrying a user's answers, tagged with user and city ids; @Parcelize lets it and its
 * nested responses travel in Android bundles.
 */
package com.tortarex.main.tortarex.alzhemier.models

import android.os.Parcelable
import com.tortarex.main.tortarex.home.models.BaseRequestClass
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlzheimerAnswerRequest(
    var user_id: String? = null,
    var city_id: String? = null,
    var user_response: ArrayList<UserResponse>? = null
) : BaseRequestClass(), Parcelable {

    /**
     * One question's answers, held as a list so one question can carry several strings.
     */
    @Parcelize
    data class UserResponse(
        var question_id: String? = null,
        var answer: ArrayList<String>? = null
    ) : Parcelable
}
