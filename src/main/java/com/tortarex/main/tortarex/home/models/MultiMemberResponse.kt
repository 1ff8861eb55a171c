/*
 * Gson model for a list of coupon package slabs that can also be passed between Android components
 * in a Parcel. The outer response writes the slab count and then each slab in turn. Each slab
 * writes its fields in a fixed order and puts a presence flag before every nullable number. The
 * parcel constructors read in exactly that order, so any added, removed or reordered field must
 * change both sides together.
 */
package com.tortarex.main.tortarex.home.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MultiMemberResponse(

    @SerializedName("multi_coupon_package_slab")
    var multiCouponPackageSlab: ArrayList<MultiCouponPackageSlab> = arrayListOf()
) : Parcelable {
    /**
     * Reads the count that writeToParcel wrote first, then builds that many slabs from the same
     * parcel; for two slabs the parcel holds 2 followed by both slabs' fields.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<MultiCouponPackageSlab>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(MultiCouponPackageSlab.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(multiCouponPackageSlab.size)
        // Slabs are written directly rather than as nested parcelables, so no class name is stored
        // and the constructor must read them with MultiCouponPackageSlab's creator.
        multiCouponPackageSlab.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<MultiMemberResponse> {
        override fun createFromParcel(parcel: Parcel): MultiMemberResponse {
            return MultiMemberResponse(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects when
         * unmarshalling arrays.
         */
        override fun newArray(size: Int): Array<MultiMemberResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * tortarexPrice also accepts the keys "price" and "healthian_price", so responses using
     * either name fill the same field.
     */
    data class MultiCouponPackageSlab(
        @SerializedName("product_id")
        var productId: String? = null,

        @SerializedName("coupon_id")
        var couponId: Int? = null,

        @SerializedName("customer_count")
        var customerCount: Int? = null,

        @SerializedName("discount_type")
        var discountType: String? = null,

        @SerializedName("discount_value")
        var discountValue: Int? = null,

        @SerializedName(value = "tortarex_price", alternate = ["price", "healthian_price"])
        var tortarexPrice: Int? = null,

        @SerializedName("discount_price")
        var discountPrice: Int? = null,

        @SerializedName("saving")
        var saving: Int? = null,

        var isSelected: Boolean? = null

    ) : Parcelable {

        // Nullable values are read after a presence flag (0 = null)
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        companion object CREATOR : Parcelable.Creator<MultiCouponPackageSlab> {
            override fun createFromParcel(parcel: Parcel): MultiCouponPackageSlab {
                return MultiCouponPackageSlab(parcel)
            }

            override fun newArray(size: Int): Array<MultiCouponPackageSlab?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Field order here must match the parcel constructor: productId, couponId, customerCount,
         * discountType, discountValue, tortarexPrice, discountPrice, saving, isSelected.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(productId)

            // A nullable Int is written as a 0 flag alone, or as a 1 flag followed by the value;
            // couponId 5 writes 1 then 5, while null writes just 0.
            if (couponId == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(couponId!!)
            }

            if (customerCount == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(customerCount!!)
            }

            // Strings need no flag because Parcel.writeString accepts null and readString returns
            // it.
            dest.writeString(discountType)

            if (discountValue == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(discountValue!!)
            }

            if (tortarexPrice == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(tortarexPrice!!)
            }

            if (discountPrice == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(discountPrice!!)
            }

            if (saving == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(saving!!)
            }

            // The Boolean is stored as a flag plus 1 or 0: true writes 1,1, false writes 1,0 and
            // null writes 0.
            if (isSelected == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(if (isSelected!!) 1 else 0)
            }
        }
    }
}
