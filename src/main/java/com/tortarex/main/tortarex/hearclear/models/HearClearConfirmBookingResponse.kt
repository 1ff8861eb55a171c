/*
 * Models the reply to confirming a booking as a status, a message and a nested Data that carries
 * its own message, and makes both levels Parcelable. Fields are written and read back in one fixed
 * order, and the nested Data is delegated to its own writer and CREATOR.
 */
package com.tortarex.main.tortarex.hearclear.models

import android.os.Parcel
import android.os.Parcelable

data class HearClearConfirmBookingResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Data? = null
) : Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 for present.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A null status writes only the 0 flag, so the constructor must skip the second
            // readInt in that case, or it would consume the following message.
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(message)
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        var message: String? = null
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        /**
         * Data holds one nullable string, and writeString handles null itself, so no presence flag
         * is written here.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<HearClearConfirmBookingResponse> {
        override fun createFromParcel(parcel: Parcel): HearClearConfirmBookingResponse {
            return HearClearConfirmBookingResponse(parcel)
        }

        override fun newArray(size: Int): Array<HearClearConfirmBookingResponse?> {
            return arrayOfNulls(size)
        }
    }

}
