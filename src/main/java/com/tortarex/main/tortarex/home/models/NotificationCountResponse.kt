package com.tortarex.main.tortarex.home.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationCountResponse(

    /**
     * Indicates the status of the request. It can be true if successful, false if there was an error,
     * or null if the status is not available.
     */
    @SerializedName("status")
    var status: Boolean? = null,

    /**
     * A string message associated with the response, providing additional information (e.g., success or error description).
     */
    @SerializedName("message")
    var message: String? = null,

    /**
     * The integer value carried in the "data" field of the response.
     */
    @SerializedName("data")
    var data: Int? = null
) : Parcelable {

    /**
     * Write order is status, message, then data. createFromParcel reads in the same order, so any
     * field change must be made in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (status == true) 1 else 0)
        }

        parcel.writeString(message)

        if (data == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The elvis operator is only there because a mutable property cannot be smart-cast;
            // this branch already knows data is non-null.
            parcel.writeInt(data ?: 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationCountResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationCountResponse {
            return NotificationCountResponse(
                status = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                message = parcel.readString(),
                data = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<NotificationCountResponse?> {
            return arrayOfNulls(size)
        }
    }
}
