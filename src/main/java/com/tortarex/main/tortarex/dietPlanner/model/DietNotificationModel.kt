/*
 * Holds a diet notification's calendar time, channel id and optional NotificationInfo, and
 * implements Parcelable so an instance can be written to and rebuilt from an Android Parcel.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import android.os.Parcel
import android.os.Parcelable
import com.tortarex.main.tortarex.waterNotification.model.NotificationInfo
import java.util.Calendar

data class DietNotificationModel(
    var date: Calendar? = null,
    var channelId: String? = null,
    var notificationInfo : NotificationInfo?= null
): Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; reading them in any
         * other order would shift every later read onto the wrong bytes.
         */
        constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Calendar?,
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let { NotificationInfo.createFromParcel(parcel) }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(date)
            parcel.writeString(channelId)
            // An int flag comes before the nested info. A 0 means it is absent and nothing
            // follows. A 1 means its fields follow, and the constructor reads them back through
            // NotificationInfo.createFromParcel.
            if (notificationInfo == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                notificationInfo!!.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

    companion object CREATOR : Parcelable.Creator<DietNotificationModel> {
        override fun createFromParcel(parcel: Parcel): DietNotificationModel {
            return DietNotificationModel(parcel)
        }

        override fun newArray(size: Int): Array<DietNotificationModel?> {
            return arrayOfNulls(size)
        }
    }
}
