package com.tortarex.main.tortarex.waterNotification.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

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
) : Parcelable {
    companion object {
        /** Reads one written by writeToParcel (used where it is nested in another parcel). */
        fun createFromParcel(parcel: Parcel): NotificationInfo = parcelableCreator<NotificationInfo>().createFromParcel(parcel)
    }
}
