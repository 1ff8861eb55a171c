/*
 * Models the server's reply to a booking (status, message and price data) and lets it travel in an
 * Android Parcel. The outer writer emits status as an int, then message, then hands the same
 * parcel to PriceData, which appends its three fields. The Parcel constructors read back in
 * exactly that order, so a change to either side must be mirrored on the other.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson maps status, message and data by their field names, while PriceData names its keys
 * explicitly.
 */
data class BookConsultationResponse(val status: Boolean, val message: String, val data: PriceData) :
    Parcelable {
    data class PriceData(
        @SerializedName("service_booking_id")
        var service_booking_id: String? = null,
        @SerializedName("order_price")
        var order_price: Int? = null,
        @SerializedName("crm_vdoc_avail")
        var crm_vdoc_avail: Boolean? = null
    ) : Parcelable {
        // Nullable values are stored as a presence flag followed by the value
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        ) {
        }

        /**
         * Example: order_price 250 with crm_vdoc_avail false writes the ints 1, 250, 1, 0 after
         * the string; if both are null it writes 0, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(service_booking_id)
            val orderPrice = order_price
            if (orderPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(orderPrice)
            }
            val crmVdocAvail = crm_vdoc_avail
            if (crmVdocAvail == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (crmVdocAvail) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Parcelable framework looks up this companion, named CREATOR, to rebuild instances.
         */
        companion object CREATOR : Parcelable.Creator<PriceData> {
            override fun createFromParcel(parcel: Parcel): PriceData {
                return PriceData(parcel)
            }

            override fun newArray(size: Int): Array<PriceData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * message is read with !!, so a null string in the parcel throws NullPointerException.
     * PriceData is read inline through its creator because it was written inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        PriceData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookConsultationResponse> {
        override fun createFromParcel(parcel: Parcel): BookConsultationResponse {
            return BookConsultationResponse(parcel)
        }

        override fun newArray(size: Int): Array<BookConsultationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
