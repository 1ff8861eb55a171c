/*
 * Carries a nullable validation status and a message, and flattens them into a Parcel so they can
 * pass between Android components; createFromParcel must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.tortarex.main.tortarex.ui.models

import android.os.Parcel
import android.os.Parcelable

data class MemberValidateResponse(
    val status: Boolean?=null,
    val message: String?=null
):Parcelable {
    companion object CREATOR : Parcelable.Creator<MemberValidateResponse> {
        override fun createFromParcel(parcel: Parcel): MemberValidateResponse {
            return MemberValidateResponse(
                if(parcel.readInt()==0) null else parcel.readInt()!=0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MemberValidateResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null status is written as a single 0; otherwise a 1 marker precedes the value
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(message)
    }
}
