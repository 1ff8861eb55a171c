/*
 * Carries the fields of an appointment booking, named for Gson by the SerializedName keys, and can
 * also travel through a Parcel. writeToParcel writes the eight strings in declaration order, and
 * Creator reads them back positionally into the constructor, so both sides must keep the same
 * order. Swapping two lines would silently put, say, the slot into clinicid.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class BookAppointmentRequest(
    @SerializedName("customer_id")
    var customer_id: String? = null,

    @SerializedName("appointment_start")
    var appointment_start: String? = null,

    @SerializedName("providerid")
    var providerid: String? = null,

    @SerializedName("clinicid")
    var clinicid: String? = null,

    @SerializedName("slot")
    var slot: String? = null,

    @SerializedName("service_id")
    var service_id: String? = null,

    @SerializedName("coupon_code_new")
    var coupon_code_new: String? = null,

    @SerializedName("cell")
    var cell: String? = null,
) : BaseRequestClass(), Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(customer_id)
        out.writeString(appointment_start)
        out.writeString(providerid)
        out.writeString(clinicid)
        out.writeString(slot)
        out.writeString(service_id)
        out.writeString(coupon_code_new)
        out.writeString(cell)
    }

    class Creator : Parcelable.Creator<BookAppointmentRequest> {
        override fun createFromParcel(`in`: Parcel): BookAppointmentRequest {
            // Each readString returns the next value written above, nulls included, in the same
            // order as the constructor parameters.
            return BookAppointmentRequest(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<BookAppointmentRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookAppointmentRequest> = Creator()
    }
}
