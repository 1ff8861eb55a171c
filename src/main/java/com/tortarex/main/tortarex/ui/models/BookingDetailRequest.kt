/*
 * Request naming one booking of a user; both ids start as null.
 */
package com.tortarex.main.tortarex.ui.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class BookingDetailRequest(
    var user_id:String?=null,
    var booking_id:String?=null

) : BaseRequestClass()
