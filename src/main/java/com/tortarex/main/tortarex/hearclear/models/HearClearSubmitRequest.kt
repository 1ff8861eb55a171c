package com.tortarex.main.tortarex.hearclear.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * The hearing-test answers sent for scoring: one field per question (q1..q8) and the age, each
 * kept as text, with the user and city they belong to. Every field is optional.
 */
data class HearClearSubmitRequest(
    var user_id: String? = null,
    var city_id: String? = null,
    var q1: String? = null,
    var q2: String? = null,
    var q3: String? = null,
    var q4: String? = null,
    var q5: String? = null,
    var q6: String? = null,
    var q7: String? = null,
    var q8: String? = null,
    var age: String? = null
): BaseRequestClass(){}
