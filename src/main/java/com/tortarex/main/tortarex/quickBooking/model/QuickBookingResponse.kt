/*
 * Holds a server reply for a quick booking: a status flag, a message and an optional data block of
 * addresses, time slots, a date and display text. Gson fills the fields through their serialized
 * names. Both classes implement Parcelable so the reply can be put into an Android Parcel. The
 * outer class writes its nullable values as a presence flag and then the value, and writes Data
 * inline. Each Parcel constructor must read fields in exactly the order writeToParcel wrote them.
 */
package com.tortarex.main.tortarex.quickBooking.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.checkout.models.TimeSlots
import com.tortarex.main.tortarex.models.AddressResponse

data class QuickBookingResponse(

    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = Data()

    ) : Parcelable {
    /**
     * The second readInt runs only when the first returned non-zero. For example, status false is
     * written as 1 then 0, and read back as present with value false. A null status is written as
     * a single 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written only after the presence flag 1, so a null status uses one int and a non-null
            // status uses two.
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

        @SerializedName("display")
        var display: Boolean? = null,

        @SerializedName("address")
        var address: ArrayList<AddressResponse.Address> = arrayListOf(),

        @SerializedName("slot")
        var slot: ArrayList<TimeSlots.TimeSlotItem> = arrayListOf(),

        @SerializedName("slot_date")
        var slotDate: String? = null,

        @SerializedName("popup_image")
        var popupImage: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("sub_title")
        var subTitle: String? = null,

        @SerializedName("banner_url")
        var bannerUrl: String? = null,

        @SerializedName("banner_ratio")
        var bannerRatio: String? = null

    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            ArrayList<AddressResponse.Address>().apply {
                repeat(parcel.readInt()) {
                    // Elements that read back as null are skipped, so the list can end up shorter
                    // than the count that was written.
                    parcel.readParcelable<AddressResponse.Address>(Data::class.java.classLoader)?.let { add(it) }
                }
            },
            ArrayList<TimeSlots.TimeSlotItem>().apply {
                repeat(parcel.readInt()) {
                    parcel.readParcelable<TimeSlots.TimeSlotItem>(Data::class.java.classLoader)?.let { add(it) }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val display = display
            if (display == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (display) 1 else 0)
            }
            // Lists are written as their size followed by each element
            parcel.writeInt(address.size)
            for (item in address) {
                parcel.writeParcelable(item, flags)
            }
            parcel.writeInt(slot.size)
            for (item in slot) {
                parcel.writeParcelable(item, flags)
            }
            parcel.writeString(slotDate)
            parcel.writeString(popupImage)
            parcel.writeString(title)
            parcel.writeString(subTitle)
            parcel.writeString(bannerUrl)
            parcel.writeString(bannerRatio)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR, which is the name Android looks up when it recreates
         * Data from a Parcel.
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

    /**
     * The outer class's creator delegates to the Parcel constructor, which in turn reads Data
     * through Data.CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<QuickBookingResponse> {
        override fun createFromParcel(parcel: Parcel): QuickBookingResponse {
            return QuickBookingResponse(parcel)
        }

        override fun newArray(size: Int): Array<QuickBookingResponse?> {
            return arrayOfNulls(size)
        }
    }
}
