/*
 * Maps a JSON response of a status, a message and a list of product entries through Gson's
 * serialized names, and lets it pass through an Android Parcel. writeToParcel writes the outer
 * fields and then hands each list entry to HerbvedData.writeToParcel. The matching CREATOR reads
 * the values back in the same order, calling HerbvedData.CREATOR once per entry. The parcel
 * carries values by position only, so any added, removed or reordered field must change the writer
 * and the reader together.
 */
package com.tortarex.main.tortarex.hrebved.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HerbvedProductModel(
    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: ArrayList<HerbvedData>? = null
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val currentStatus = status
        if (currentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean goes out as an int, so true writes 1 then 1 and a non-null false writes
            // 1 then 0.
            parcel.writeInt(if (currentStatus) 1 else 0)
        }
        // writeString accepts null itself, so message needs no presence flag.
        parcel.writeString(message)
        val currentData = data
        if (currentData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the entries so the reader knows how many records to read; an
            // empty list writes 1 then 0 and is read back as an empty list, not null.
            parcel.writeInt(currentData.size)
            for (item in currentData) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class HerbvedData(
        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("capsule_no")
        var capsuleNo: String? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("image")
        var image: String? = null,

        @SerializedName("cause_content")
        var causeContent: String? = null,

        @SerializedName("causes")
        var causes: String? = null,

        @SerializedName("ingredients_content")
        var ingredientsContent: String? = null,

        @SerializedName("mrp")
        var mrp: String? = null,

        @SerializedName("price")
        var price: String? = null,

        @SerializedName("percentage_discount")
        var percentageDiscount: String? = null,

        @SerializedName("isSelected")
        var isSelected: Boolean? = false
    ) : Parcelable {

        /**
         * Joins the four text fields in a fixed order with no separator and skips null ones, so
         * description "A" and causes "B" give "AB", and all null gives an empty string.
         */
        fun getAllDescription(): String {
            val allData = StringBuilder()
            description?.let { allData.append(it) }
            causeContent?.let { allData.append(it) }
            causes?.let { allData.append(it) }
            ingredientsContent?.let { allData.append(it) }
            return allData.toString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val currentId = id
            if (currentId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(currentId)
            }
            parcel.writeString(name)
            parcel.writeString(capsuleNo)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(image)
            parcel.writeString(causeContent)
            parcel.writeString(causes)
            parcel.writeString(ingredientsContent)
            parcel.writeString(mrp)
            parcel.writeString(price)
            parcel.writeString(percentageDiscount)
            // isSelected defaults to false, so it takes the flagged branch unless it was set to
            // null.
            val currentSelected = isSelected
            if (currentSelected == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (currentSelected) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<HerbvedData> {
            override fun createFromParcel(parcel: Parcel): HerbvedData {
                // The constructor arguments are read in the order writeToParcel wrote them: the
                // flagged id, then the strings in declaration order, then the flagged isSelected.
                return HerbvedData(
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
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<HerbvedData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<HerbvedProductModel> {
        override fun createFromParcel(parcel: Parcel): HerbvedProductModel {
            // The second int is read only when the flag is nonzero, and it becomes true for any
            // nonzero value.
            val status = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val message = parcel.readString()
            var data: ArrayList<HerbvedData>? = null
            // A zero flag leaves data null; otherwise the next int is the entry count, so flag 1
            // and size 2 read two HerbvedData records in turn.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<HerbvedData>(size)
                var i = 0
                // With a size of 0 the loop reads nothing, and each pass consumes one whole entry
                // from the parcel.
                while (i != size) {
                    list.add(HerbvedData.CREATOR.createFromParcel(parcel))
                    i++
                }
                data = list
            }
            return HerbvedProductModel(status, message, data)
        }

        override fun newArray(size: Int): Array<HerbvedProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
