/*
 * Request body that pairs a user id with a search keyword, both null by default.
 */
package com.tortarex.main.tortarex.ui.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class SymptomsRequest(
    var user_id:String?=null,
    var search_keyword:String?=null
):BaseRequestClass()
