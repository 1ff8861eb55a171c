/*
 * Request pairing a customer_id with a user_id; both fields are read-only and default to empty
 * strings rather than null.
 */
package com.tortarex.main.tortarex.ui.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DeleteMemberRequest(
    val customer_id: String? = "",
    val user_id: String? = ""
) : BaseRequestClass()
