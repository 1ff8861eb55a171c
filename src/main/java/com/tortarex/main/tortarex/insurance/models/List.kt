/*
 * Holds one Gson-mapped display entry (type, titles, icon, term strings and Summary items) and
 * makes it Parcelable so it can travel between Android components. The five strings are written in
 * a fixed order (type, topTitle, title, subtitle, icon), and the parcel constructor reads them
 * back in that same order, so the two sequences must stay aligned or values land in the wrong
 * fields.
 */
package com.tortarex.main.tortarex.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson uses, and keys
 * missing from the JSON keep these defaults.
 */
data class List(
    @SerializedName("type") var type: String? = null,
    @SerializedName("top_title") var topTitle: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("terms") var terms: ArrayList<String> = arrayListOf(),
    @SerializedName("summary") var summary: ArrayList<Summary> = arrayListOf()
) : Parcelable {
    // Reading terms back from a parcel is not implemented, so this constructor always throws.
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        topTitle = parcel.readString()
        title = parcel.readString()
        subtitle = parcel.readString()
        icon = parcel.readString()
        terms = TODO("terms")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(topTitle)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel goes through the
     * parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<List> {
        override fun createFromParcel(parcel: Parcel): List {
            return List(parcel)
        }

        override fun newArray(size: Int): Array<List?> {
            return arrayOfNulls(size)
        }
    }

}
