/*
 * Turns one report section (a heading, a completion count, two optional flags and a list of
 * parameters) into an Android Parcel and rebuilds it. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order: the two strings, then each nullable Boolean, then the
 * list presence, its size and each parameter. CREATOR exposes Creator as the static field Android
 * reads when it unparcels this type.
 */
package com.tortarex.main.tortarex.liveReport.model

import android.os.Parcel
import android.os.Parcelable

data class LiveReportCustomModel(
    var heading: String? = null,
    var countOfCompleted: String? = null,
    var profileInProgress: Boolean? = null,
    var isCompleted: Boolean? = null,
    var parameters: List<LiveReportModelNew.Parameter>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heading)
        parcel.writeString(countOfCompleted)
        // Nullable values are preceded by a presence flag
        val profileInProgress = profileInProgress
        // A null flag writes only 0, true writes 1 then 1, and false writes 1 then 0, so a reader
        // takes one or two ints for each flag.
        if (profileInProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (profileInProgress) 1 else 0)
        }
        val isCompleted = isCompleted
        if (isCompleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCompleted) 1 else 0)
        }
        val parameters = parameters
        // A null list writes only 0, while an empty list writes 1 and then size 0, so null and
        // empty stay distinct after a round trip.
        if (parameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parameters.size)
            for (parameter in parameters) {
                // Each parameter is written together with its class name, which lets
                // readParcelable pick the right creator when reading it back.
                parcel.writeParcelable(parameter, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LiveReportCustomModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LiveReportCustomModel {
            val heading = parcel.readString()
            val countOfCompleted = parcel.readString()
            // The presence int is read first, and the value int is read only when it is nonzero;
            // for example, the pair 1, 0 gives false and a single 0 gives null.
            val profileInProgress = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isCompleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var parameters: ArrayList<LiveReportModelNew.Parameter?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                parameters = ArrayList(size)
                for (i in 0 until size) {
                    // This class's classloader is used to resolve the parameter class named in the
                    // parcel.
                    parameters.add(parcel.readParcelable(LiveReportCustomModel::class.java.classLoader))
                }
            }
            return LiveReportCustomModel(
                heading,
                countOfCompleted,
                profileInProgress,
                isCompleted,
                parameters as List<LiveReportModelNew.Parameter>?
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable array creation expects.
         */
        override fun newArray(size: Int): Array<LiveReportCustomModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveReportCustomModel> = Creator()
    }
}
