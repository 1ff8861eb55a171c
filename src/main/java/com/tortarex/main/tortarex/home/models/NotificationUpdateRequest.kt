/*
 * Request payload of nullable user, notification and type ids plus a required integer action.
 */
package com.tortarex.main.tortarex.home.models

data class NotificationUpdateRequest(
    val user_id: String?,
    val notification_id: String?,
    val notification_type: String?,
    val action: Int
) : BaseRequestClass()
