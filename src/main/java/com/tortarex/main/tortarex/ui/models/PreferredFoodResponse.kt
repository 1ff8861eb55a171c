/*
 * Carries a status, a message and a list of food types, and converts them to and from a Parcel.
 * The outer writeToParcel writes the status as an int, then the message, then a count, then each
 * FoodType inline through its own writeToParcel. The Parcel constructor reads the same sequence
 * and hands each element to FoodType.createFromParcel.
 */
package com.tortarex.main.tortarex.ui.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class PreferredFoodResponse(
    val status: Boolean,
    val message: String,
    val data: ArrayList<FoodType>
) : Parcelable {
    /**
     * The non-null assertion throws if a null message is read back, so the read order must match
     * the write order exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<FoodType>(size).apply {
                // Elements carry no type tag and are read count times. For example, a count of 2
                // consumes four strings: the id and name of each element.
                repeat(size) { add(FoodType.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        parcel.writeInt(data.size)
        for (type in data) {
            type.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PreferredFoodResponse> {
        override fun createFromParcel(parcel: Parcel): PreferredFoodResponse = PreferredFoodResponse(parcel)
        override fun newArray(size: Int): Array<PreferredFoodResponse?> = arrayOfNulls(size)
    }

    data class FoodType(
        val id: String? = null,
        val name: String? = null
    ) : Parcelable {
        /**
         * Reads id and then name, the same order writeToParcel writes them; either value may be
         * null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<FoodType> {
            override fun createFromParcel(parcel: Parcel): FoodType = FoodType(parcel)
            override fun newArray(size: Int): Array<FoodType?> = arrayOfNulls(size)
        }
    }
}
