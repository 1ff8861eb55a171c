/*
 * Holds a status, a message and a list of Disease values, and copies them into and out of a
 * Parcel. Each Disease goes through writeParcelable, which records its class name. This lets
 * readParcelable locate the matching creator using this class's loader.
 */
package com.tortarex.main.tortarex.ui.models

import android.os.Parcel
import android.os.Parcelable

import com.tortarex.main.tortarex.diet.model.Disease

import java.util.ArrayList

data class SymptomsResponse(
    val status: Boolean,
    val message: String,
    val data: ArrayList<Disease>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            val list = ArrayList<Disease?>(size)
            repeat(size) {
                // readParcelable can return null for a null entry, so the list is built as
                // nullable. The cast below only changes the static type, so any null read stays in
                // the list.
                list.add(parcel.readParcelable<Disease>(SymptomsResponse::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            list as ArrayList<Disease>
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        // The count goes first so the constructor knows how many readParcelable calls to make. For
        // example, three diseases are written as a 3 followed by three entries.
        parcel.writeInt(data.size)
        for (disease in data) {
            parcel.writeParcelable(disease, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SymptomsResponse> {
        override fun createFromParcel(parcel: Parcel): SymptomsResponse = SymptomsResponse(parcel)
        override fun newArray(size: Int): Array<SymptomsResponse?> = arrayOfNulls(size)
    }
}
