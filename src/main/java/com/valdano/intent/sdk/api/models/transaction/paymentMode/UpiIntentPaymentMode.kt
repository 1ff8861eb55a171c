/*
 * Describes a UPI intent payment mode tied to one target app name. Its JSON form is the parent's
 * JSON with a targetApp key added. Its parcel form holds only that name, because the mode type is
 * fixed in the constructor call.
 */
package com.valdano.intent.sdk.api.models.transaction.paymentMode

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONObject

data class UpiIntentPaymentMode(val targetApp: String) : PaymentMode(B2bPgPaymentModeType.UPI_INTENT) {
    override fun describeContents() = 0

    override val jsonRepresentation: JSONObject
        get() {
            return super.jsonRepresentation.apply {
                put("targetApp", targetApp)
            }
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(targetApp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpiIntentPaymentMode> {
            override fun createFromParcel(parcel: Parcel) = UpiIntentPaymentMode(parcel.readString()!!)

            override fun newArray(size: Int): Array<UpiIntentPaymentMode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
