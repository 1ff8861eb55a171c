/*
 * Pairs user_id and city_id as nullable Strings, both null unless set.
 */
package com.tortarex.main.tortarex.hearclear.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class HearClearDataRequest(
    var user_id: String? = null,
    var city_id: String? = null
): BaseRequestClass(){}
