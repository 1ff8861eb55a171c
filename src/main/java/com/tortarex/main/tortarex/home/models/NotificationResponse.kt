package com.tortarex.main.tortarex.home.models

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's notification centre.
 */
data class NotificationResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: Data? = null
) {
    /**
     * One page of notifications, and the category names the user can filter by.
     */
    data class Data(
        @SerializedName("notifications")
        var notifications: ArrayList<NotificationList>? = null,
        @SerializedName("all_categories")
        var allCategories: ArrayList<String>? = null
    )

    /**
     * navigate and navigateId open a screen of the app; notificationDeepLink opens a link instead.
     */
    data class NotificationList(
        @SerializedName("notification_id")
        var notificationId: String? = null,
        @SerializedName("notification_type")
        var notificationType: String? = null,
        @SerializedName("notification_title")
        var notificationTitle: String? = null,
        @SerializedName("notification_body")
        var notificationBody: String? = null,
        @SerializedName("notification_image")
        var notificationImage: String? = null,
        @SerializedName("notification_date")
        var notificationDate: String? = null,
        @SerializedName("notification_deep_link")
        var notificationDeepLink: String? = null,
        @SerializedName("navigate")
        var navigate: String? = null,
        @SerializedName("navigate_id")
        var navigateId: String? = null,
        @SerializedName("is_read")
        var isRead: Boolean? = null
    )
}
