package com.tortarex.main.tortarex.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Data(
    @SerializedName("title") var title: String? = null,
    @SerializedName("list") var list: ArrayList<List> = arrayListOf()
) : Parcelable {
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        list = parcel.createTypedArrayList(List.CREATOR) ?: arrayListOf()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(list)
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
