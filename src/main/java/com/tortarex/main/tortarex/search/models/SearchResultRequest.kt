/*
 * Carries the search parameters that Gson turns into JSON under the annotated keys, and lets the
 * same object move between Android components as a Parcelable. writeToParcel and createFromParcel
 * must agree on field order and encoding: each nullable number is written as a 0/1 presence flag,
 * followed by the value only when it is present. Strings and the term list are written directly.
 */
package com.tortarex.main.tortarex.search.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

/**
 * channelType and channelUser start as 0 rather than null, so unless set to null they are
 * parcelled as flag 1 followed by 0. orderField goes out under the key "order_feild", spelled as
 * shown.
 */
data class SearchResultRequest(
        @SerializedName("city") var city: Int? = null,
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null,
        @SerializedName("merchant_id") var merchantId: Int? = null,
        @SerializedName("product_type") var productType: String? = null,
        @SerializedName("search_value") var searchValue: ArrayList<String> = ArrayList(),
        @SerializedName("user_id") var userId: String? = null,
        @SerializedName("channel_type") var channelType: Int? = 0,
        @SerializedName("channel_user") var channelUser: Int? = 0,
        @SerializedName("order_feild") var orderField: String? = null

) : BaseRequestClass(), Parcelable {

    /**
     * For example, city = 5 writes 1 then 5, while a null city writes only 0, so the reader takes
     * just one int for it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(city!!)
        }
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude!!)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude!!)
        }
        if (merchantId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(merchantId!!)
        }
        // writeString and writeStringList encode null themselves, so these fields need no presence
        // flag.
        parcel.writeString(productType)
        parcel.writeStringList(searchValue)
        parcel.writeString(userId)
        if (channelType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelType!!)
        }
        if (channelUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelUser!!)
        }
        parcel.writeString(orderField)
    }

    /**
     * Returning 0 means the CONTENTS_FILE_DESCRIPTOR bit is not set.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResultRequest> {
        /**
         * Constructor arguments are evaluated left to right, and each flag decides whether the
         * next value is read. Reordering either method shifts every later field. searchValue is
         * non-null, so a parcel from writeToParcel always gives a list for the !! on it.
         */
        override fun createFromParcel(parcel: Parcel): SearchResultRequest {
            return SearchResultRequest(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SearchResultRequest?> {
            return arrayOfNulls(size)
        }
    }
}
