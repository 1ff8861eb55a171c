/*
 * Request body carrying a user id and a city id, built on BaseRequestClass.
 */
package com.tortarex.main.tortarex.hearclear.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class HearClearSlotAddressRequest(

    var user_id: String?=null ,
    var city_id:String?=null

):BaseRequestClass()
