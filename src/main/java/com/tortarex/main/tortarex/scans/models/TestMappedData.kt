/*
 * Holds one deal record that Gson fills from the snake_case JSON keys, and derives a discount
 * percentage and a title-cased name from it. Its hand-written Parcelable code lets the record
 * travel through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, because a Parcel is read back positionally.
 */
package com.tortarex.main.tortarex.scans.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.AppUtils
import java.util.Locale

data class TestMappedData(
    @SerializedName("product_id") var productId: String? = null,
    @SerializedName("deal_type_id") var dealTypeId: String? = null,
    @SerializedName("deal_name") var dealName: String? = null,
    @SerializedName("actual_price") var actualPrice: Int? = null,
    @SerializedName("tortarex_price")  var tortarexPrice: Int? = null,
    var isAdded: Boolean? = false): Parcelable{
        /**
         * Recomputed on each access from both prices, with tortarexPrice passed first; throws
         * NullPointerException if either price is null.
         */
        val percentage: Int get() = AppUtils.calculateDiscountPercent(tortarexPrice!!, actualPrice!!)
        /**
         * Splits only on single spaces and upper-cases each word's first character, leaving the
         * rest as is, so "full body scan" becomes "Full Body Scan"; empty words from double spaces
         * are kept, and a null dealName gives null.
         */
        val packageName get() = dealName?.split(' ')?.joinToString(" ") {
            word -> word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        }
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(productId)
            out.writeString(dealTypeId)
            out.writeString(dealName)
            // A 0 flag marks null and a 1 flag means the value follows; createFromParcel checks
            // the same flag before reading.
            if (actualPrice == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(actualPrice!!)
            }
            if (tortarexPrice == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(tortarexPrice!!)
            }
            // The Boolean is written as a presence flag followed by 1 or 0, and is read back as
            // "value != 0".
            if (isAdded == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isAdded!!) 1 else 0)
            }
        }

        override fun describeContents() = 0

        /**
         * Android looks up a static field named CREATOR on Parcelable classes, and naming the
         * companion CREATOR provides it.
         */
        companion object CREATOR : Parcelable.Creator<TestMappedData> {
             /**
              * The reads must follow the write order in writeToParcel: three strings, then a flag
              * and value for each of actualPrice, tortarexPrice and isAdded. A 0 flag gives
              * null.
              */
             override fun createFromParcel(parcel: Parcel) = TestMappedData(parcel.readString(),parcel.readString(),parcel.readString(),
                     if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) null else  parcel.readInt(),
                 if (parcel.readInt() == 0) null else  parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<TestMappedData?>(size)

        }

}
