/*
 * Holds a verify result with an optional status flag and a message, filled from JSON fields of the
 * same names, and lets it pass between Android components as a Parcelable. writeToParcel and
 * createFromParcel must keep the same order: a presence int, then the status int when present,
 * then the message.
 */
package com.tortarex.main.tortarex.indigo.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IndigoVerifyResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null status is written as 0, otherwise 1 followed by the value
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IndigoVerifyResponse> {
        override fun createFromParcel(parcel: Parcel): IndigoVerifyResponse {
            // The first int decides whether a second is read, so a null status uses one int and a
            // set one uses two, matching writeToParcel.
            return IndigoVerifyResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IndigoVerifyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
