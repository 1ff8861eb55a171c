/*
 * Request body holding coordinates and a user id as strings, all null by default.
 */
package com.tortarex.main.tortarex.ui.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class NearestApiRequest(
    var lat:String?=null,
    var long:String?=null,
    var user_id:String?=null
):BaseRequestClass()
