/*
 * Holds a doctor price response (status flag, message and nested price details) and copies it to
 * and from an Android Parcel by hand. The outer model writes its own two fields and then has
 * PriceData append its fields. Each Creator reads the values back in the same order they were
 * written, so any change to a field list must be made on both sides. The SerializedName
 * annotations map the JSON keys onto the Kotlin property names.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DoctorPriceModel(
    val status: Boolean,
    val message: String,
    val data: PriceData
) : Parcelable {

    /**
     * The constructor order (total, discount, paymentGateway, newCoupon, couponCode, couponId,
     * indigoMsg) is also the parcel order that writeToParcel and Creator follow.
     */
    data class PriceData(
        @SerializedName("total")
        var total: Int = 0,
        @SerializedName("discount")
        var discount: Int? = null,
        @SerializedName("paymentGateway")
        var paymentGateway: String? = null,
        @SerializedName("new_coupon")
        var newCoupon: Int? = null,
        @SerializedName("coupon_code")
        var couponCode: String? = null,
        @SerializedName("coupon_id")
        var couponId: String? = null,
        @SerializedName("indigo_text")
        var indigoMsg: String? = null
        ):Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(total)

            // nullable ints are written as a presence flag followed by the value
            if(discount == null){
                // A discount of 5 is written as the ints 1 and 5, and null as a single 0, so the
                // reader takes one or two ints depending on the flag.
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(discount!!)
            }

            parcel.writeString(paymentGateway)

            // The same flag-then-value scheme is used here as for discount.
            if(newCoupon==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(newCoupon!!)
            }
            parcel.writeString(couponCode)
            parcel.writeString(couponId)
            parcel.writeString(indigoMsg)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PriceData>{
            override fun createFromParcel(parcel: Parcel): PriceData {
                // Each with(parcel) block reads the flag first and reads a value only when the
                // flag is nonzero.
                return PriceData(
                    parcel.readInt(),
                    with(parcel){
                        if(readInt() == 0){
                            null
                        }else{
                            readInt()
                        }
                    }, parcel.readString(), with(parcel){
                        if(readInt() == 0){
                            null
                        }else{
                            readInt()
                        }
                    }, parcel.readString(),parcel.readString(),parcel.readString())
            }
            override fun newArray(size: Int): Array<PriceData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PriceData> = Creator()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, and any nonzero value reads back as true.
        parcel.writeInt(if(status) 1 else 0)
        parcel.writeString(message)
        // The nested data is written inline without a class marker, so createFromParcel must call
        // PriceData.CREATOR directly at the same position.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DoctorPriceModel>{
        override fun createFromParcel(parcel: Parcel): DoctorPriceModel {
            return DoctorPriceModel(
                parcel.readInt() != 0,
                parcel.readString()!!,
                PriceData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DoctorPriceModel?>{
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorPriceModel> = Creator()
    }
}
