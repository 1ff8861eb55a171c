/*
 * Wraps a Gson-mapped list of PolicyList entries in a Parcelable so it can be put into an Intent
 * or Bundle.
 */
package com.tortarex.main.tortarex.insurance.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PolicyData(
    @SerializedName("list") var list: ArrayList<PolicyList> = arrayListOf()
) : Parcelable {
    // The list is neither written to nor read from the parcel.
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Returns 0 because no file descriptors are placed in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; because the parcel constructor
     * reads nothing, a rebuilt object holds the default empty list.
     */
    companion object CREATOR : Parcelable.Creator<PolicyData> {
        override fun createFromParcel(parcel: Parcel): PolicyData {
            return PolicyData(parcel)
        }

        override fun newArray(size: Int): Array<PolicyData?> {
            return arrayOfNulls(size)
        }
    }
}
