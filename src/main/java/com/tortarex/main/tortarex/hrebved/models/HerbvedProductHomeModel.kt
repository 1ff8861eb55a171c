/*
 * Holds a status, message and Data payload decoded from JSON (Gson maps each field by its
 * SerializedName) and lets that response travel through Android Parcels. Each level writes its
 * fields in a fixed order, and its CREATOR reads them back in that same order. Nested objects are
 * written inline by calling the child's writeToParcel and rebuilt by the child's CREATOR. Nullable
 * non-string values carry a leading presence int (0 means null, 1 means a value follows), so any
 * change to a write method must be matched in the paired createFromParcel.
 */
package com.tortarex.main.tortarex.hrebved.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HerbvedProductHomeModel(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var data: Data? = null
) : Parcelable {

    data class Data(
        @SerializedName("banner")
        var banner: Boolean? = null,

        @SerializedName("customer_id")
        var customerId: String? = null,

        @SerializedName("report_id")
        var reportId: String? = null,

        @SerializedName("booking_id")
        var bookingId: String? = null,

        @SerializedName("display_heding")
        var displayHeading: String? = null,

        @SerializedName("recommendation")
        var data: ArrayList<HerbvedProductModel.HerbvedData>? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Copied to a local because a mutable property cannot be smart-cast to non-null
            // Boolean inside the branch.
            val banner = this.banner
            if (banner == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Example: banner = false writes 1 then 0, while null writes only 0, so the reader
                // takes a second int only after a non-zero flag.
                parcel.writeInt(if (banner) 1 else 0)
            }
            // Parcel.writeString accepts null, so the string fields need no separate presence
            // flag.
            parcel.writeString(customerId)
            parcel.writeString(reportId)
            parcel.writeString(bookingId)
            parcel.writeString(displayHeading)
            val list = this.data
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size comes before the elements so the reader can presize and loop; an empty
                // list writes 1, 0 and reads back as an empty list rather than null.
                parcel.writeInt(list.size)
                for (item in list) {
                    // Each element writes itself straight into the same parcel, so the reader
                    // depends on every element consuming exactly the values it wrote.
                    item.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // The second readInt runs only when the presence flag is non-zero, mirroring the
                // writer's flag-then-value layout.
                val banner = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val customerId = parcel.readString()
                val reportId = parcel.readString()
                val bookingId = parcel.readString()
                val displayHeading = parcel.readString()
                var list: ArrayList<HerbvedProductModel.HerbvedData>? = null
                // This flag is read after the four strings, matching where writeToParcel placed
                // it.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        // Elements are rebuilt with HerbvedProductModel.HerbvedData's CREATOR, the
                        // type the list holds, not the HerbvedData nested in this file.
                        list.add(HerbvedProductModel.HerbvedData.CREATOR.createFromParcel(parcel))
                    }
                }
                return Data(banner, customerId, reportId, bookingId, displayHeading, list)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    class HerbvedData(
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
         * Concatenates description, causeContent, causes and ingredientsContent in that order with
         * no separator, skipping any that are null or empty. Example: description "A" and causes
         * "B" give "AB"; when all four are missing the result is empty.
         */
        fun getAllDescription(): String {
            var allDescription = StringBuilder()
            if (!description.isNullOrEmpty()) {
                allDescription.append(description)
            }
            if (!causeContent.isNullOrEmpty()) {
                allDescription.append(causeContent)
            }
            if (!causes.isNullOrEmpty()) {
                allDescription.append(causes)
            }
            if (!ingredientsContent.isNullOrEmpty()) {
                allDescription.append(ingredientsContent)
            }

            return allDescription.toString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Nullable values are written as a presence flag followed by the value
            val id = this.id
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(id)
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
            // isSelected defaults to false but is still nullable, so it keeps the presence flag;
            // the default writes 1 then 0.
            val isSelected = this.isSelected
            if (isSelected == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isSelected) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<HerbvedData> {
            override fun createFromParcel(parcel: Parcel): HerbvedData {
                // Kotlin evaluates arguments left to right, so the constructor's parameter order
                // is the read order: id flag and value, eleven strings, then the isSelected flag
                // and value, exactly as writeToParcel wrote them.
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

    /**
     * Writes status as a flag pair, then message, then a presence flag for data followed by Data's
     * own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(message)
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Data is written inline rather than with writeParcelable, so no class name goes into
            // the parcel and the reader must call Data.CREATOR directly.
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HerbvedProductHomeModel> {
        override fun createFromParcel(parcel: Parcel): HerbvedProductHomeModel {
            // The same left-to-right evaluation applies here: the data flag is read only after
            // status and message, and Data.CREATOR runs only when that flag is non-zero.
            return HerbvedProductHomeModel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<HerbvedProductHomeModel?> {
            return arrayOfNulls(size)
        }
    }
}
