/*
 * Models the reply to a booking order as a status, a message and a nested Data with a booking id
 * and an order price, and makes both levels Parcelable. writeToParcel emits the fields in a fixed
 * order and the Parcel constructor reads them back in that same order, so the two must change
 * together. The nested part is handed to Data's own writer and CREATOR, so its layout is defined
 * in one place.
 */
package com.tortarex.main.tortarex.hearclear.models

import android.os.Parcel
import android.os.Parcelable

data class HearClearBookingOrderResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Data? = null
) : Parcelable {

    // Nullable values are preceded by an int flag: 0 for null, 1 for present.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present status takes two ints, so false is written as 1 then 0, and the
            // constructor reads flag 1, then 0 != 0, giving false.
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

    data class Data(
        var service_booking_id: String? = null,
        var order_price: Int? = null
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(service_booking_id)
            // Copying the mutable property to a local lets the null check smart-cast it to Int.
            val orderPrice = order_price
            if (orderPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(orderPrice)
            }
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

    /**
     * Android finds this object through the name CREATOR when it rebuilds the response from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HearClearBookingOrderResponse> {
        override fun createFromParcel(parcel: Parcel): HearClearBookingOrderResponse {
            return HearClearBookingOrderResponse(parcel)
        }

        override fun newArray(size: Int): Array<HearClearBookingOrderResponse?> {
            return arrayOfNulls(size)
        }
    }

}
