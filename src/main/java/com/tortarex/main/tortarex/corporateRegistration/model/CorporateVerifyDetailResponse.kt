/*
 * Models a corporate verification reply with a status flag, message, numeric code and a nested
 * payload. Only the payload is Parcelable: writeToParcel writes its four fields in a fixed order,
 * and the companion CREATOR rebuilds it through the Parcel constructor, which reads them back in
 * that order.
 */
package com.tortarex.main.tortarex.corporateRegistration.model

import android.os.Parcel
import android.os.Parcelable

data class CorporateVerifyDetailResponse(
    val status:Boolean,
    val message:String,
    var data:CorporateData,
    val code:Int

) {
    data class CorporateData(
        val email_address:String?,
        val verification_status:Boolean,
        val cashback_percentage:String?,
        val coupon_count:String?
    ):Parcelable{
        /**
         * Reads must match the write order exactly. The boolean travels as a single byte (1 for
         * true, 0 for false), so any nonzero byte reads back as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(email_address)
            parcel.writeByte(if (verification_status) 1 else 0)
            parcel.writeString(cashback_percentage)
            parcel.writeString(coupon_count)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CorporateData> {
            override fun createFromParcel(parcel: Parcel): CorporateData {
                return CorporateData(parcel)
            }

            override fun newArray(size: Int): Array<CorporateData?> {
                return arrayOfNulls(size)
            }
        }

    }
}
