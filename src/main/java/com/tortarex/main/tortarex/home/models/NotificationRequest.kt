/*
 * Carries nullable user_id, id and page strings, extending BaseRequestClass for requests.
 */
package com.tortarex.main.tortarex.home.models

data class NotificationRequest(var user_id: String? = null,
                               var id: String? = null,
                               var page: String? = null) :
    BaseRequestClass()
