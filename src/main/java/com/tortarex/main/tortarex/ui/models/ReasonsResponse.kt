/*
 * Wraps a status, a message and a list of reason strings, and passes them through a Parcel. The
 * constructor reads the status, message and list in the same order that writeToParcel writes them.
 */
package com.tortarex.main.tortarex.ui.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ReasonsResponse(
    val status: Boolean,
    val message: String,
    val data: ArrayList<String>
) : Parcelable {
    /**
     * createStringArrayList reads back the list that writeStringList wrote, and the assertion
     * throws if that list came back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        parcel.writeStringList(data)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReasonsResponse> {
        override fun createFromParcel(parcel: Parcel): ReasonsResponse = ReasonsResponse(parcel)
        override fun newArray(size: Int): Array<ReasonsResponse?> = arrayOfNulls(size)
    }
}
