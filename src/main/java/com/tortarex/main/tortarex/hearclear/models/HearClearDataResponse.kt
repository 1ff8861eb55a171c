/*
 * Moves a server response, made of a nullable status, a message and an optional payload, into and
 * out of an Android Parcel. Data holds result and appointment strings plus an optional list of
 * BannerData. Each BannerData repeats those strings and adds an image and a type. Writing goes
 * top-down: the response writes its own fields, then calls Data.writeToParcel, which calls each
 * BannerData in turn. Reading mirrors this through each CREATOR and Parcel constructor, and
 * because a Parcel carries no field names, every reader must take values in exactly the order its
 * writer put them.
 */
package com.tortarex.main.tortarex.hearclear.models

import android.os.Parcel
import android.os.Parcelable

data class HearClearDataResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: Data? = null
) : Parcelable {
    /**
     * Reads in write order: status flag and value, message, then a flag that decides whether a
     * Data record follows. The second readInt for status runs only when the flag is nonzero, so a
     * null status uses one int and true uses two (1 then 1).
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) Data.createFromParcel(parcel) else null
    ) {
    }

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied into a local so the null check smart-casts it; a mutable var
        // property cannot be smart-cast between the check and its use.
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
            // Data is written inline with no class marker, so the reader must call
            // Data.createFromParcel directly at this same position.
            data.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero declares that no file descriptors are among the parceled contents.
     */
    override fun describeContents(): Int = 0

    /**
     * Only test_taken and banners need presence flags, since writeString and readString already
     * carry a null String.
     */
    data class Data(
        var text: String? = null,
        var advice: String? = null,
        var total_score: String? = null,
        var risk_level: String? = null,
        var test_taken: Boolean? = null,
        var banner_title: String? = null,
        var banner_subtitle: String? = null,
        var address: String? = null,
        var appointment_time: String? = null,
        var consultation_type: String? = null,
        var hc_contact: String? = null,
        var payment_mode: String? = null,
        var payment_status: String? = null,
        var banners: ArrayList<BannerData>? = null
    ) : Parcelable {
        /**
         * test_taken is the fifth value read, matching its fifth write, and banners comes last as
         * a flag, a count, then that many BannerData records.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // Example: two banners are written as 1, 2 and then two records, so reading takes
                // 1 as present, 2 as the size and calls createFromParcel twice. An empty list is
                // written as 1, 0 and comes back empty, unlike null, which is a single 0.
                val size = parcel.readInt()
                val list = ArrayList<BannerData>(size)
                for (i in 0 until size) {
                    list.add(BannerData.createFromParcel(parcel))
                }
                list
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(advice)
            parcel.writeString(total_score)
            parcel.writeString(risk_level)
            val testTaken = test_taken
            if (testTaken == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (testTaken) 1 else 0)
            }
            parcel.writeString(banner_title)
            parcel.writeString(banner_subtitle)
            parcel.writeString(address)
            parcel.writeString(appointment_time)
            parcel.writeString(consultation_type)
            parcel.writeString(hc_contact)
            parcel.writeString(payment_mode)
            parcel.writeString(payment_status)
            val banners = banners
            if (banners == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Elements carry no per-item null flag, so every entry must be non-null, which the
                // element type BannerData enforces.
                parcel.writeInt(banners.size)
                for (banner in banners) {
                    banner.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up to rebuild Parcelable objects.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data = Data(parcel)
            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<HearClearDataResponse> {
        override fun createFromParcel(parcel: Parcel): HearClearDataResponse = HearClearDataResponse(parcel)
        override fun newArray(size: Int): Array<HearClearDataResponse?> = arrayOfNulls(size)
    }

    /**
     * Shares the first thirteen fields of Data in the same order, and adds banner_image and
     * banner_type at the end with no nested list.
     */
    data class BannerData(
        var text: String? = null,
        var advice: String? = null,
        var total_score: String? = null,
        var risk_level: String? = null,
        var test_taken: Boolean? = null,
        var banner_title: String? = null,
        var banner_subtitle: String? = null,
        var address: String? = null,
        var appointment_time: String? = null,
        var consultation_type: String? = null,
        var hc_contact: String? = null,
        var payment_mode: String? = null,
        var payment_status: String? = null,
        var banner_image: String? = null,
        var banner_type: String? = null,
    ) : Parcelable {
        /**
         * Reads fifteen values in write order; a non-null test_taken uses two ints, so false
         * arrives as 1 then 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(advice)
            parcel.writeString(total_score)
            parcel.writeString(risk_level)
            val testTaken = test_taken
            if (testTaken == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (testTaken) 1 else 0)
            }
            parcel.writeString(banner_title)
            parcel.writeString(banner_subtitle)
            parcel.writeString(address)
            parcel.writeString(appointment_time)
            parcel.writeString(consultation_type)
            parcel.writeString(hc_contact)
            parcel.writeString(payment_mode)
            parcel.writeString(payment_status)
            // The two banner-only fields end each record, so the next BannerData in the list
            // begins right after banner_type.
            parcel.writeString(banner_image)
            parcel.writeString(banner_type)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<BannerData> {
            override fun createFromParcel(parcel: Parcel): BannerData = BannerData(parcel)
            override fun newArray(size: Int): Array<BannerData?> = arrayOfNulls(size)
        }
    }

}
