/*
 * Request holding only a nullable user id on top of BaseRequestClass.
 */
package com.tortarex.main.tortarex.giftr.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class GiftrBalanceRequest(
    var user_id: String? = null
) : BaseRequestClass()
