/*
 * Holds a category name with a nullable selection flag and flattens both into a Parcel;
 * createFromParcel reads the fields back in exactly the order writeToParcel writes them.
 */
package com.tortarex.main.tortarex.home.models

import android.os.Parcel
import android.os.Parcelable

data class NotificationCategory(
    var isSelected: Boolean? = null,
    var name: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag first, then the Boolean value when present
        if (isSelected == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected == true) 1 else 0)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationCategory> {
        override fun createFromParcel(parcel: Parcel): NotificationCategory {
            // The first readInt is the presence flag; a zero yields null and skips the second
            // read, matching the single int written for a null flag.
            return NotificationCategory(
                isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                name = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NotificationCategory?> {
            return arrayOfNulls(size)
        }
    }
}
