/*
 * Carries a tracker response parsed by Gson (status, message, code and a nested Data with the
 * day's calorie and water figures) and lets it pass through an Android Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: status, message, data, code,
 * and inside Data: date, consumed, target, water target, water intake. Each nullable non-string
 * value is preceded by an int flag, 0 for null and 1 for present. The outer class writes Data
 * inline and reads it back through Data.CREATOR.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class DataTrackerResponse(

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = null,

    @SerializedName("code")
    var code: Int? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; a Boolean takes two ints, the presence flag then 1
     * or 0, so false is written as 1, 0 and read back as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else readInt() != 0 },
        parcel.readString(),
        parcel.run { if (readInt() == 0) null else Data.CREATOR.createFromParcel(this) },
        parcel.run { if (readInt() == 0) null else readInt() })

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        if (status == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (status == true) 1 else 0)
        }
        out.writeString(message)
        if (data == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // Data adds no marker of its own, so reading works only because Data's constructor
            // consumes exactly the values written here before code's flag follows.
            data!!.writeToParcel(out, flags)
        }
        if (code == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(code!!)
        }
    }

    data class Data(

        @SerializedName("date")
        var date: String? = null,

        @SerializedName("consumedCalories")
        var consumedCalories: Double? = null,

        @SerializedName("targetCalories")
        var targetCalories: Double? = null,


        @SerializedName("waterTarget")
        var waterTarget: Int? = null,

        @SerializedName("waterIntake")
        var waterIntake: Int? = null
    ) : Parcelable {
        /**
         * Strings need no flag because readString returns null for a null written by writeString;
         * every other field reads its flag first, mirroring Data.writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.run { if (readInt() == 0) null else readDouble() },
            parcel.run { if (readInt() == 0) null else readDouble() },
            parcel.run { if (readInt() == 0) null else readInt() },
            parcel.run { if (readInt() == 0) null else readInt() })

        override fun describeContents() = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int
        ) {
            out.writeString(date)
            if (consumedCalories == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeDouble(consumedCalories!!)
            }
            if (targetCalories == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeDouble(targetCalories!!)
            }

            if (waterTarget == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(waterTarget!!)
            }
            if (waterIntake == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(waterIntake!!)
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Data> =
                object : Parcelable.Creator<Data> {
                    override fun createFromParcel(parcel: Parcel) = Data(parcel)

                    override fun newArray(size: Int) = arrayOfNulls<Data>(size)
                }
        }

        /**
         * Rounds to the nearest whole calorie for display, e.g. 1849.6 becomes 1850; a missing
         * value stays null.
         */
        val calConsumed get() = consumedCalories?.roundToInt()
        val calTarget get() = targetCalories?.roundToInt()


    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DataTrackerResponse> =
            object : Parcelable.Creator<DataTrackerResponse> {
                override fun createFromParcel(parcel: Parcel) =
                    DataTrackerResponse(parcel)

                override fun newArray(size: Int) = arrayOfNulls<DataTrackerResponse>(size)
            }
    }
}
