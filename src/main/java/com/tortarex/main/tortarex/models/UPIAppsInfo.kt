/*
 * Carries a package name, app name, version and image id, and is Parcelable so it can be passed
 * through an Intent or Bundle. writeToParcel and the Creator must use the same field order.
 */
package com.tortarex.main.tortarex.models

import android.os.Parcel
import android.os.Parcelable

data class UPIAppsInfo(
    var packageName: String? = null,
    var applicationName: String? = null,
    var version: Long? = null,
    var image: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(packageName)
        out.writeString(applicationName)
        // Each nullable number is preceded by a flag, 0 for null and 1 for present, because Parcel
        // has no nullable long or int.
        if (version == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            version?.let { out.writeLong(it) }
        }
        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image?.let { out.writeInt(it) }
        }
    }

    class Creator : Parcelable.Creator<UPIAppsInfo> {
        override fun createFromParcel(parcel: Parcel): UPIAppsInfo {
            // Reads in write order: two strings, then a flag and long, then a flag and int. A 0
            // flag skips reading the value.
            return UPIAppsInfo(
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(i: Int): Array<UPIAppsInfo?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UPIAppsInfo> = Creator()
    }
}
