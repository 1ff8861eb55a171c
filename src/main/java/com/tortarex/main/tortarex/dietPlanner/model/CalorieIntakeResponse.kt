/*
 * Models a JSON reply with an optional status, message and code, plus a list of per-date calorie
 * rows, and lets the whole tree travel inside an Android Parcel. Gson fills the properties from
 * the annotated keys. Each writeToParcel and its matching Parcel constructor must handle fields in
 * the same order. Nullable numbers and booleans go out as a 0/1 presence flag, followed by the
 * value only when present. The outer object hands each row to Data's own writer and reader, so the
 * two formats nest.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

data class CalorieIntakeResponse(
    @SerializedName("status"  ) var status  : Boolean?          = null,
    @SerializedName("message" ) var message : String?           = null,
    @SerializedName("data"    ) var data    : ArrayList<Data> = arrayListOf(),
    @SerializedName("code"    ) var code    : Int?     = null
): Parcelable {

    /**
     * Reads in writeToParcel's order: status flag and value, message, row count then rows, and
     * code flag and value. A 0 flag skips the value read, which keeps the stream aligned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        // items are written back to back after their count, without per-item markers
        parcel.readInt().let { size ->
            ArrayList<Data>(size).apply {
                // Relies on each Data reading exactly what its writeToParcel wrote; a mismatch
                // would shift every later read, including code.
                repeat(size) { add(Data.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A true status is written as 1 then 1, false as 1 then 0, and null as a single 0.
        if (status == null) {
            parcel.writeInt(0)
        } else { parcel.writeInt(1); parcel.writeInt(if (status == true) 1 else 0) }
        parcel.writeString(message)
        parcel.writeInt(data.size)
        for (i in data) {
            i.writeToParcel(parcel, flags)
        }
        if (code == null) {
            parcel.writeInt(0)
        } else { parcel.writeInt(1); parcel.writeInt(code!!) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it; newArray returns an array of
     * nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<CalorieIntakeResponse> {
        override fun createFromParcel(parcel: Parcel): CalorieIntakeResponse {
            return CalorieIntakeResponse(parcel)
        }

        override fun newArray(size: Int): Array<CalorieIntakeResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Data (

    @SerializedName("date"             ) var date             : String? = null,
    @SerializedName("date1"            ) var date1            : String? = null,
    @SerializedName("weekday"          ) var weekday          : String? = null,
    @SerializedName("calories_consumed") var caloriesConsumed : Double? = null,
    @SerializedName("target_calories"  ) var target_calories  : Double? = null,

) : Parcelable {

        /**
         * Rounds to the nearest whole calorie with ties going up, e.g. 1234.5 gives 1235; null
         * stays null.
         */
        val calConsumed: Int?
            get() = caloriesConsumed?.roundToInt()

        val calTarget: Int?
            get() = target_calories?.roundToInt()

        /**
         * Mirrors Data.writeToParcel: three strings, then for each of the two doubles a flag, and
         * the value only when the flag is nonzero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
            parcel.readInt().let { if (it == 0) null else parcel.readDouble() }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(date)
            parcel.writeString(date1)
            parcel.writeString(weekday)
            // For example, a caloriesConsumed of 1800.0 writes 1 then 1800.0, while null writes
            // only 0, which the constructor reads back as null.
            if (caloriesConsumed == null) {
                parcel.writeInt(0)
            } else { parcel.writeInt(1); parcel.writeDouble(caloriesConsumed!!) }
            if (target_calories == null) {
                parcel.writeInt(0)
            } else { parcel.writeInt(1); parcel.writeDouble(target_calories!!) }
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
}
