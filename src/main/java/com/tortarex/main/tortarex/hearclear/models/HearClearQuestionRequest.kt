/*
 * Carries user_id and city_id, nullable Strings defaulting to null, extending BaseRequestClass.
 */
package com.tortarex.main.tortarex.hearclear.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class HearClearQuestionRequest(
    var user_id: String? = null,
    var city_id: String? = null
): BaseRequestClass(){}
