/*
 * Wraps a status, a message and a titled list of Product items, mapped from JSON by Gson and made
 * Parcelable. writeToParcel and the parcel constructor must stay in step: the status marker and
 * its value, then the message, then the data marker, then the Data title, the list marker, the
 * list size and each Product. Any change to the write order must be made to the read order as
 * well.
 */
package com.tortarex.main.tortarex.product.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * isStatus defaults to false, not null; message and data have no SerializedName, so Gson uses
 * their property names as keys.
 */
data class ProductResponseNew(
    @SerializedName("status") var isStatus: Boolean? = false,
    var message: String? = null,
    var data: Data? = null
) : Parcelable {
    /**
     * Status comes first here, unlike the reply with data first; for example, status true with no
     * data is written as 1, 1, the message, then 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence marker
        val currentStatus = isStatus
        if (currentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (currentStatus) 1 else 0)
        }
        parcel.writeString(message)
        val currentData = data
        if (currentData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        var title: String? = null,
        var list: ArrayList<Product>? = ArrayList()
    ) : Parcelable {
        /**
         * readParcelable returns Product?, so the filled list is cast; the element type is not
         * checked at runtime.
         */
        @Suppress("UNCHECKED_CAST")
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // For two products, the parcel holds 1, 2 and then two parcelable entries; an
                // empty list writes 1, 0 and reads back as an empty list, not as null.
                val size = parcel.readInt()
                val items = ArrayList<Product?>(size)
                for (i in 0 until size) {
                    // writeParcelable records the class name, so reading needs a class loader to
                    // rebuild each Product; Data's loader is used for this.
                    items.add(parcel.readParcelable(Data::class.java.classLoader))
                }
                items as ArrayList<Product>
            }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            val currentList = list
            if (currentList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(currentList.size)
                for (item in currentList) {
                    parcel.writeParcelable(item, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android uses this CREATOR when a parcel holds a Data directly.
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

    companion object CREATOR : Parcelable.Creator<ProductResponseNew> {
        override fun createFromParcel(parcel: Parcel): ProductResponseNew {
            return ProductResponseNew(parcel)
        }

        override fun newArray(size: Int): Array<ProductResponseNew?> {
            return arrayOfNulls(size)
        }
    }
}
