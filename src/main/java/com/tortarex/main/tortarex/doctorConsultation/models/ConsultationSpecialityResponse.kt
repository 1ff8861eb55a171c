/*
 * Holds a JSON reply of status, message and a nested Data block, mapped from its keys through
 * Gson's SerializedName, and lets the whole tree travel through an Android Parcel. Data groups
 * three optional lists of Banner, Category and CardData, and each Category nests its own CardData
 * list, so one CardData layout serves both the search section and every category. Each type writes
 * its fields in a fixed order in writeToParcel, and its Parcel constructor reads them back in that
 * same order. Nested items are written inline and rebuilt through their CREATOR, so changing a
 * field's position or type on one side only shifts every later read.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConsultationSpecialityResponse(
        val status: Boolean? = null,
        val message: String? = null,
        val data: Data? = null
): Parcelable{
    /**
     * Each list is encoded as a 0/1 presence marker, then its size, then each element's fields. A
     * null list costs one int, while an empty list writes 1 then 0 and reads back as empty rather
     * than null.
     */
    data class Data(
        @SerializedName("bannar_section") var bannerSection: ArrayList<Banner>? = null,
        @SerializedName("category") var category : ArrayList<Category>? = null,
        @SerializedName("search_section") var search_section: ArrayList<CardData>? = null

    ): Parcelable{
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else {
                    // This size is the count written at the matching step of writeToParcel, and it
                    // also presizes the list. Each repeat pass consumes exactly one Banner's two
                    // strings.
                    val size = parcel.readInt()
                    ArrayList<Banner>(size).apply { repeat(size) { add(Banner.CREATOR.createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Category>(size).apply { repeat(size) { add(Category.CREATOR.createFromParcel(parcel)) } }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<CardData>(size).apply { repeat(size) { add(CardData.CREATOR.createFromParcel(parcel)) } }
                }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Copied into a local because a var property can't be smart-cast after a null check.
            // The local also keeps the same list for the size and the loop that follow.
            val bannerSection = bannerSection
            if (bannerSection == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(bannerSection.size)
                // Elements are written with their own writeToParcel, not writeParcelable, so no
                // class name precedes them; that is why the constructor rebuilds them with
                // Banner.CREATOR directly.
                for (banner in bannerSection) {
                    banner.writeToParcel(parcel, flags)
                }
            }
            val category = category
            if (category == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(category.size)
                for (item in category) {
                    item.writeToParcel(parcel, flags)
                }
            }
            val search_section = search_section
            if (search_section == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(search_section.size)
                for (cardData in search_section) {
                    cardData.writeToParcel(parcel, flags)
                }
            }
        }

        /**
         * Zero says the parcel holds no file descriptors or other special objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives Data the static CREATOR field that Android looks up
         * when unparceling.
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
     * A null written here comes back as null. The "category" default applies only to Kotlin
     * constructor calls that omit the argument, never to unparceling.
     */
    data class Banner(
            @SerializedName("bannar") var banner: String? = "category",
            @SerializedName("t_and_c") var tc: String? = null
    ): Parcelable{
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(banner)
            parcel.writeString(tc)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                return Banner(parcel)
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Category(
            @SerializedName("card_type") var card_type: String? = "category",
            @SerializedName("card_title") var card_title : String? = null,
            @SerializedName("card_num") var card_num: Int? = null,
            @SerializedName("card_view_all") var card_view_all: String? = null,
            @SerializedName("card_data") var card_data: ArrayList<CardData>? = null,
            @SerializedName("doctorPrice") var doctorPrice: String?= ""
    ): Parcelable{
        /**
         * Reads in write order: card_type, card_title, a marked card_num, card_view_all, a marked
         * CardData list, then doctorPrice. For card_num = 5 the parcel holds 1, 5; for null it
         * holds only 0, and the if skips the second readInt.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<CardData>(size).apply { repeat(size) { add(CardData.CREATOR.createFromParcel(parcel)) } }
            },
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(card_type)
            parcel.writeString(card_title)
            val card_num = card_num
            if (card_num == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(card_num)
            }
            parcel.writeString(card_view_all)
            val card_data = card_data
            if (card_data == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(card_data.size)
                for (cardData in card_data) {
                    cardData.writeToParcel(parcel, flags)
                }
            }
            // A null doctorPrice reads back as null; the "" default is not restored.
            parcel.writeString(doctorPrice)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field on Category. This reaches the same result
             * as the named companions of the other types.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<Category> {
                override fun createFromParcel(parcel: Parcel): Category {
                    return Category(parcel)
                }

                override fun newArray(size: Int): Array<Category?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    /**
     * The JSON key id is stored in card_title. All eleven fields are nullable strings, written and
     * read in declaration order.
     */
    data class CardData(
            @SerializedName("id") var card_title: String? = null,
            @SerializedName("name") var name :String? = null,
            @SerializedName("speciality") var speciality :String? = null,
            @SerializedName("image_path") var icon_path: String? = null,
            @SerializedName("description") var description : String? = null,
            @SerializedName("link_rewrite") var link_rewrite: String? = null,
            @SerializedName("vdoc_payout") var vdoc_payout: String? = null,
            @SerializedName("walkin_price") var walkin_price: String?= null,
            @SerializedName("vdoc_at_home_payout") var vdoc_at_home_payout: String? = null,
            @SerializedName("sequence") var sequence: String?= null,
            @SerializedName("section_type") var section_type: String?= null

    ): Parcelable{
        /**
         * The eleven reads follow the property order and must match writeToParcel one for one; a
         * swap silently moves values between fields.
         */
        constructor(parcel: Parcel) : this(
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
                parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(card_title)
            parcel.writeString(name)
            parcel.writeString(speciality)
            parcel.writeString(icon_path)
            parcel.writeString(description)
            parcel.writeString(link_rewrite)
            parcel.writeString(vdoc_payout)
            parcel.writeString(walkin_price)
            parcel.writeString(vdoc_at_home_payout)
            parcel.writeString(sequence)
            parcel.writeString(section_type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CardData> {
            override fun createFromParcel(parcel: Parcel): CardData {
                return CardData(parcel)
            }

            override fun newArray(size: Int): Array<CardData?> {
                return arrayOfNulls(size)
            }
        }

    }
    /**
     * Reads a presence marker, then the boolean as an int. True was written as 1, 1 and reads back
     * true, false was written as 1, 0, and null as a lone 0.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null) {
    }

    // Nullable values are preceded by a 0 (null) or 1 (present) marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No local copy is needed here, because status and data are vals and the null checks
        // smart-cast them.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(message)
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

    /**
     * Rebuilds the whole nested tree in one pass, since each level's constructor calls the next
     * level's CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ConsultationSpecialityResponse> {
        override fun createFromParcel(parcel: Parcel): ConsultationSpecialityResponse {
            return ConsultationSpecialityResponse(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<ConsultationSpecialityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
