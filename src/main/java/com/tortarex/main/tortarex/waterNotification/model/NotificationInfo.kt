package com.tortarex.main.tortarex.waterNotification.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel as the "notification_info" intent extra that AlarmReceiver reads.
 */
@Parcelize
data class NotificationInfo(
    var id: Int? = null,
    var description: String? = null,
    var date: Calendar? = null,
    var title: String? = null,
    var channelId: String? = null
) : Parcelable
