/*
 * Carries an order id, token, request JSON and an optional target app package name across Android
 * components. writeToParcel stores the four strings in a fixed order, and CREATOR reads them back
 * in that same order, so the two must change together.
 */
package com.valdano.intent.sdk.api.models.transaction.primitive

import android.os.Parcel
import android.os.Parcelable

import com.valdano.intent.sdk.api.models.transaction.BaseTransactionRequest

class TransactionRequest(
    override val orderId: String,
    override val token: String,
    val requestJSON: String,
    val targetAppPackageName: String? = null
) :
    BaseTransactionRequest(orderId, token),
    Parcelable {
    override fun describeContents() = 0

    override fun toString(): String {

        return "targetAppPackageName = $targetAppPackageName | requestJSON = $requestJSON | ${super.toString()}"

    }




    override fun writeToParcel(out: Parcel, p1: Int) {
        out.writeString(orderId)
        out.writeString(token)
        out.writeString(requestJSON)
        out.writeString(targetAppPackageName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionRequest> {
            // The first three values are non-null properties, so !! only fails on a parcel not
            // written by writeToParcel. The package name is read as is and may be null.
            override fun createFromParcel(parcel: Parcel) = TransactionRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<TransactionRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
