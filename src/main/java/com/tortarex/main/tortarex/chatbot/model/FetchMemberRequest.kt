package com.tortarex.main.tortarex.chatbot.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * The member-list request of the MYOP checkout; cart_flag asks for each member's cart state.
 */
data class FetchMemberRequest(
    var user_id: String? = null,
    var express_booking: Boolean? = false,
    var cart_flag: Boolean? = false,
) : BaseRequestClass()
