/*
 * Request body holding only a nullable user id on top of BaseRequestClass.
 */
package com.tortarex.main.tortarex.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class BookingYearListRequest (
        var user_id: String? = null
) : BaseRequestClass()
