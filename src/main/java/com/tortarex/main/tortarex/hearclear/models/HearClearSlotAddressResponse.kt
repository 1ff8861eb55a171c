/*
 * Carries a status flag, a message and one optional Data block of available dates, time slots and
 * a default address, and moves it through an Android Parcel. The parent writes a presence int
 * before Data. Data itself writes its two string lists, then the address as a nested Parcelable,
 * so both constructors must read in that same order.
 */
package com.tortarex.main.tortarex.hearclear.models

import android.os.Parcel
import android.os.Parcelable

import com.tortarex.main.tortarex.models.AddressResponse

data class HearClearSlotAddressResponse(
    var status: Boolean? = null,

    var message: String? = null,

    var data: Data? = null

) : Parcelable {
    /**
     * An absent Data costs one int. When present, the flag 1 is followed directly by Data's own
     * fields, with no size.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the value
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(message)
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HearClearSlotAddressResponse> {
        override fun createFromParcel(parcel: Parcel): HearClearSlotAddressResponse {
            return HearClearSlotAddressResponse(parcel)
        }

        override fun newArray(size: Int): Array<HearClearSlotAddressResponse?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * The two lists are independent, and nothing here ties a date to a particular time slot.
     */
    data class Data(
        var available_dates: ArrayList<String?>? = null,

        var time_slots: ArrayList<String?>? = null,

        var default_address: AddressResponse.Address? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.createStringArrayList(),
            parcel.readParcelable(Data::class.java.classLoader)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {

            parcel.writeStringList(available_dates)
            parcel.writeStringList(time_slots)
            parcel.writeParcelable(default_address, flags)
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
