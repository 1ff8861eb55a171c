/*
 * Carries a booking status reply: an outer status flag and message, plus a nested Data record with
 * booking, phlebo, customer location, sample date and tracking details, whose JSON keys Gson maps
 * through the SerializedName annotations. Both classes implement Parcelable by hand so they can be
 * passed in Android Intents and Bundles. Each writeToParcel must write fields in the same order
 * its Parcel constructor reads them, and the outer pair embeds Data's values inline, so any field
 * change must be mirrored in both methods.
 */
package com.tortarex.main.tortarex.home.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingStatusResponse(
    var status: Boolean? = false,
    var message: String? = null,
    var data: Data? = null
) : Parcelable {
    /**
     * Reads in writeToParcel's order. First comes a presence int for status, where 0 gives null;
     * otherwise a second int follows, so a written 1,0 yields false. Then comes message, then a
     * Data presence int and, if it is non-zero, Data's fields read from this same parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable properties into locals lets the null checks below smart-cast them,
        // which Kotlin does not allow on var properties.
        val status = status
        val data = data
        with(parcel) {
            // Nullable values are written as a presence flag followed by the value
            if (status == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (status) 1 else 0)
            }
            writeString(message)
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Data is flattened into this same parcel rather than written as its own entry, so
                // the constructor must call Data.CREATOR at exactly this position.
                data.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("sub_title")
        var subTitle: String? = null,
        @SerializedName("booking_id")
        var bookingId: String? = null,
        @SerializedName("image")
        var image: String? = null,
        @SerializedName("delivery_status")
        var deliveryStatus: Int? = null,
        @SerializedName("phlebo_name")
        var phleboName: String? = null,
        @SerializedName("phlebo_exp")
        var phleboExp: String? = null,
        @SerializedName("phlebo_mobile")
        var phleboMobile: String? = null,
        @SerializedName("phlebo_image")
        var phleboImage: String? = null,
        @SerializedName("phlebo_id")
        var phleboId: String? = null,
        @SerializedName("cust_latitude")
        var latitude: String? = null,
        @SerializedName("cust_longitude")
        var longitude: String? = null,
        @SerializedName("phlebo_degree")
        var phleboDegree: String? = null,
        @SerializedName("sample_date")
        var sampleDate: String? = null,
        @SerializedName("billing_address")
        var address: String? = null,
        @SerializedName("tracking")
        var tracking: Boolean? = null
    ) : Parcelable {
        /**
         * Consumes sixteen fields in writeToParcel's order: four strings, a flagged
         * deliveryStatus, ten strings, then a flagged tracking Boolean. A deliveryStatus of 3
         * arrives as 1,3 and a null one as a lone 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val deliveryStatus = deliveryStatus
            val tracking = tracking
            with(parcel) {
                writeString(title)
                writeString(subTitle)
                writeString(bookingId)
                writeString(image)
                if (deliveryStatus == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(deliveryStatus)
                }
                writeString(phleboName)
                writeString(phleboExp)
                writeString(phleboMobile)
                writeString(phleboImage)
                writeString(phleboId)
                writeString(latitude)
                writeString(longitude)
                writeString(phleboDegree)
                writeString(sampleDate)
                writeString(address)
                // A true tracking value is written as 1,1, false as 1,0 and null as a single 0,
                // matching the constructor's last read.
                if (tracking == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (tracking) 1 else 0)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcel
         * reading looks up, and the outer constructor calls it to rebuild nested Data.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BookingStatusResponse> {
        override fun createFromParcel(parcel: Parcel): BookingStatusResponse {
            return BookingStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<BookingStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
