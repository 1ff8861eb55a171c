/*
 * Carries a response made of a status, a message and a list of user records, and moves it between
 * Android components through a Parcel. Gson fills the fields by name, with food_type read from the
 * "food_type_id" key. Each nullable number or boolean is written as a 0/1 presence flag, followed
 * by its value when present. Every reader must consume values in exactly the order its
 * writeToParcel emits them. The outer class writes a list count and then each UserDetails inline,
 * and its CREATOR rebuilds them through UserDetails.CREATOR.
 */
package com.tortarex.main.tortarex.ui.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.diet.model.Disease
import kotlin.math.roundToInt

/**
 * data is non-null, so it is parcelled as a bare count with no presence flag, unlike status.
 */
data class BookingDetailResponse(

    val status: Boolean? = null,
    val message: String? = null,
    val data: ArrayList<UserDetails>
):Parcelable {
    /**
     * heightF defaults to 0 and heightI to -1, and the two height getters treat those values as
     * "not set". An explicit null in either field makes the getters throw.
     */
    data class UserDetails(
            val user_id: String ? = null,
        val name: String ? = null,
        val dob: String? = null,
        var height: Int ? = null,
        var weight: Int ? = null ,
        @SerializedName("food_type_id")
        var food_type: Int ? = null,
        var food_type_name: String ? = null,
        var reason: String ? = null,
        var diseaseArray: ArrayList<Disease> ? = ArrayList(),
        var heightF: Int? = 0,
        var heightI: Int? = -1,

        var isReasonErr: Boolean? = false,
        var isSymptomsErr: Boolean? = false,
        var isHeightErr: Boolean? = false,
        var isWeightErr: Boolean? = false,
        var isFoodErr: Boolean? = false,
        ) : Parcelable {



        // Falls back to the feet part of height (cm converted to inches) when heightF is not set
        fun getHeightFT(): Int {
            // Throws if heightF is null, and the fallback also needs height to be non-null.
            var feets: Int = heightF!!
            if (feets <= 0) {
                // Example: 170 cm is about 66.93 in, which rounds to 67 in, and 67 / 12 is 5 ft.
                feets = (height!! * 0.393701).roundToInt() / 12
            }
            return feets
        }

        // Falls back to the remaining inches of height (cm converted to inches) when heightI is not set
        fun getHeightIN(): Int {
            var inches: Int = heightI!!
            // Inches use -1 rather than 0 as "not set", because 0 inches is a real value: a stored
            // heightI of 0 is returned as is, while a heightF of 0 triggers the fallback.
            if (inches <= -1) {
                // Example: 170 cm is about 66.93 in, which rounds to 67 in, and 67 % 12 is 7 in.
                inches = ((height!! * 0.393701).roundToInt() % 12)
            }
            return inches
        }

        /**
         * Arguments are evaluated left to right, so each conditional first reads the presence flag
         * and then reads the value only if the flag is 1. This mirrors writeToParcel field by
         * field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<Disease>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(parcel.readParcelable(UserDetails::class.java.classLoader))
                }
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(user_id)
            parcel.writeString(name)
            parcel.writeString(dob)
            if (height == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(height!!) }
            if (weight == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(weight!!) }
            if (food_type == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(food_type!!) }
            parcel.writeString(food_type_name)
            parcel.writeString(reason)
            // Each Disease goes through writeParcelable, so the reader must use readParcelable
            // with a class loader that can find Disease.
            if (diseaseArray == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(diseaseArray!!.size); diseaseArray!!.forEach { disease -> parcel.writeParcelable(disease, flags) } }
            if (heightF == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(heightF!!) }
            if (heightI == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(heightI!!) }
            if (isReasonErr == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(if (isReasonErr!!) 1 else 0) }
            if (isSymptomsErr == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(if (isSymptomsErr!!) 1 else 0) }
            if (isHeightErr == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(if (isHeightErr!!) 1 else 0) }
            if (isWeightErr == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(if (isWeightErr!!) 1 else 0) }
            if (isFoodErr == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(if (isFoodErr!!) 1 else 0) }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a static CREATOR field to rebuild a Parcelable, which is why the
         * companion carries that name.
         */
        companion object CREATOR : Parcelable.Creator<UserDetails> {
            override fun createFromParcel(parcel: Parcel): UserDetails {
                return UserDetails(parcel)
            }

            override fun newArray(size: Int): Array<UserDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null status is written as a single 0, while true is written as 1 followed by 1.
        if (status == null) { parcel.writeInt(0) } else { parcel.writeInt(1);parcel.writeInt(if (status!!) 1 else 0); }
        parcel.writeString(message)
        parcel.writeInt(data.size)
        // Entries are written inline without a class name, so createFromParcel must call
        // UserDetails.CREATOR directly rather than readParcelable.
        data.forEach { detail -> detail.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingDetailResponse> {
        override fun createFromParcel(parcel: Parcel): BookingDetailResponse {
            val status = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val message = parcel.readString()
            val size = parcel.readInt()
            // The capacity is preallocated from the count. A count of 0 gives an empty list.
            val data = ArrayList<UserDetails>(size)
            for (i in 0 until size) {
                data.add(UserDetails.CREATOR.createFromParcel(parcel))
            }
            return BookingDetailResponse(status, message, data)
        }

        override fun newArray(size: Int): Array<BookingDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
