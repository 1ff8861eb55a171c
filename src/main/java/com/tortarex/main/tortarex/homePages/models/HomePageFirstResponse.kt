/*
 * Models a home page response that Gson fills from JSON. The response holds a status, a message
 * and a list of sections, and each section holds a list of items. Every level implements
 * Parcelable by hand, so each constructor must read fields in exactly the order its writeToParcel
 * writes them. Nested lists are written as a presence marker, a size, then each element's own
 * record, and they are read back through the nested CREATOR. propagateTypeToChildren copies a
 * section's type onto its items, and rowType is parceled, so that copy survives a round trip.
 */
package com.tortarex.main.tortarex.homePages.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

@Keep
data class HomePageFirstResponse(
    var status: Boolean? = null,
    var message: String? = null,
    var data: ArrayList<Data>? = null
) : BaseRequestClass(), Parcelable {


    @Keep
    data class Data(
        var type: String? = null,
        var title: String? = null,
        var title_highlight: String? = null,
        var action: String? = null,
        var see_all_action: String? = null,
        var sub_title: String? = null,
        var see_all_packages: String? = null,
        var data_list: ArrayList<DataList>? = null
    ) : Parcelable {

        // Function to propagate the type to children's rowType field
        fun propagateTypeToChildren() {
            // A null data_list does nothing, and every item's rowType is overwritten even if it
            // was already set.
            data_list?.forEach {
                it.rowType = this.type
            }
        }

        /**
         * Reads the seven strings in writeToParcel's order, then the list marker; reordering
         * either side silently shifts every later field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let {
                // Any nonzero marker means a size follows and then that many DataList records;
                // marker 0 gives null, so an empty list (marker 1, size 0) stays distinct from a
                // null one.
                val size = parcel.readInt()
                ArrayList<DataList>(size).apply {
                    repeat(size) { add(DataList.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(title)
            parcel.writeString(title_highlight)
            parcel.writeString(action)
            parcel.writeString(see_all_action)
            parcel.writeString(sub_title)
            parcel.writeString(see_all_packages)
            // For two items this writes 1, 2, then both DataList records back to back, with no
            // separators between them.
            data_list?.let { list ->
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            } ?: parcel.writeInt(0)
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
     * JSON "title" or "name" both fill title, and actual_price and tortarex_price fill mrp and
     * price.
     */
    @Keep
    data class DataList(
        var image_url: String? = null,
        @SerializedName(value = "title", alternate = ["name"])
        var title: String? = null,
        var subtitle: String? = null,
        var product_mode: String? = null,
        var product_type: String? = null,
        var product_id: String? = null,
        @SerializedName("actual_price")
        var mrp: Int? = null,
        @SerializedName("tortarex_price")
        var price: Int? = null,
        var discount_price: Int? = null,
        var rowType: String? = null,
        var products: String? = null
    ) : Parcelable {

        /**
         * Each nullable Int is read as a flag and then an optional value. Flag 0 means null with
         * nothing following; otherwise the next int is the value. For example, mrp 499 is stored
         * as 1, 499, while a null mrp is just 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(image_url)
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(product_mode)
            parcel.writeString(product_type)
            parcel.writeString(product_id)
            // The flag must come before the value to match the constructor; dropping it would make
            // every later read consume the wrong int.
            mrp?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            price?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            discount_price?.let {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } ?: run {
                parcel.writeInt(0)
            }
            // Written after the three Int fields, as the constructor expects, so the rowType set
            // by propagateTypeToChildren is kept across parceling.
            parcel.writeString(rowType)
            parcel.writeString(products)
        }

        companion object CREATOR : Parcelable.Creator<DataList> {
            override fun createFromParcel(parcel: Parcel): DataList {
                return DataList(parcel)
            }

            override fun newArray(size: Int): Array<DataList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * status takes two ints, a presence flag and then 1 or 0. null, true and false are therefore
     * stored as 0; 1,1; and 1,0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            ArrayList<Data>(size).apply {
                // Each Data record is read in full, including its nested list, before the next one
                // begins, because writeToParcel writes them whole and in sequence.
                repeat(size) { add(Data.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        status?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(message)
        data?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    /**
     * Parcel reading looks up this CREATOR on the class, and newArray returns an all-null array of
     * the requested size for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<HomePageFirstResponse> {
        override fun createFromParcel(parcel: Parcel): HomePageFirstResponse {
            return HomePageFirstResponse(parcel)
        }

        override fun newArray(size: Int): Array<HomePageFirstResponse?> {
            return arrayOfNulls(size)
        }
    }
}
