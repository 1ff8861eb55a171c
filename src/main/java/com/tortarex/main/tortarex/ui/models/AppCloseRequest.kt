/*
 * Request body that carries only a user_id, which stays null until set.
 */
package com.tortarex.main.tortarex.ui.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class AppCloseRequest(
    var user_id: String? = null
) : BaseRequestClass()
