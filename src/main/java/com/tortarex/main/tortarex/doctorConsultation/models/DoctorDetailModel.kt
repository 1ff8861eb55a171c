/*
 * Holds a status, one DoctorList and a message, and packs them into a Parcel; writing and reading
 * must keep the same field order.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorDetailModel(@SerializedName("status")
                             var status: Boolean? = null,
                             @SerializedName("data")
                             var data:DoctorListModel.DoctorList? = null,
                             @SerializedName("message")
                             var message: String? = null):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Status is preceded by a presence int: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        } ?: parcel.writeInt(0)
        // The same presence flag comes first, then the DoctorList writes its own fields inline, so
        // they must be read back through its CREATOR.
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorDetailModel> {
        override fun createFromParcel(parcel: Parcel):DoctorDetailModel  {
            // Kotlin evaluates these arguments left to right, so the reads follow the order in
            // which the fields were written.
            return DoctorDetailModel(if(parcel.readInt() == 0) null else parcel.readInt() != 0,
            if(parcel.readInt() == 0) null else DoctorListModel.DoctorList.CREATOR.createFromParcel(parcel),
            parcel.readString())
        }

        override fun newArray(size: Int): Array<DoctorDetailModel?> {
            return arrayOfNulls(size)
        }
    }
}
