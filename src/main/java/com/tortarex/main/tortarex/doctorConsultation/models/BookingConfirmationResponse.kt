/*
 * Carries a booking confirmation: a status flag, a message and a nested record of order, payment,
 * schedule and doctor fields. Gson fills these fields from the JSON keys named in @SerializedName,
 * and the class can be passed between Android components as a Parcelable. The outer writeToParcel
 * writes status as an int, then the message, then has BookingData append its own fields inline to
 * the same parcel. The Parcel constructors read these values back in exactly that order, so any
 * field added, removed or reordered must change both sides together, or every later value is read
 * from the wrong position.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookingConfirmationResponse(
    val status: Boolean,
    val message: String,
    val data: BookingData
) : Parcelable {

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any
     * field not set keeps its default: price 0, name "", orderId null.
     */
    data class BookingData(

        @SerializedName("order_id")
        var orderId: String? = null,

        @SerializedName("billing_cust_id")
        var billingCustId: String? = null,

        @SerializedName("order_price")
        var orderPrice: Int? = 0,

        @SerializedName("price")
        var price: Int? = 0,

        @SerializedName("created_at")
        var createdAt: String? = null,

        @SerializedName("service_status")
        var serviceStatus: String? = null,

        @SerializedName("refund_status")
        var refundStatus: String? = null,

        @SerializedName("service_booking_id")
        var serviceBookingId: String? = "",

        @SerializedName("source")
        var source: String? = null,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("contact_number")
        var contactNumber: String? = null,

        @SerializedName("ref_booking_id")
        var refBookingId: String? = null,

        @SerializedName("email")
        var email: String? = null,

        @SerializedName("name")
        var name: String? = "",

        @SerializedName("service_name")
        var serviceName: String? = null,

        @SerializedName("service_id_fk")
        var serviceIdFk: String? = null,

        @SerializedName("schedule_date_time")
        var scheduleDateTime: String? = null,

        @SerializedName("payment_gateway")
        var paymentGateway: String? = null,

        @SerializedName("doctor_name")
        var doctorName: String? = null,

        @SerializedName("total_amount")
        var total_amount: String? = null,

        @SerializedName("discount_value")
        var discount_price: Int? = 0
    ) : Parcelable {

        // Reads fields in the same order writeToParcel wrote them. Each nullable Int first reads a
        // presence flag and reads a second int only when the flag is nonzero. For example, an
        // orderPrice of 500 was written as 1 then 500 and comes back as 500. A null was written as
        // a single 0 and comes back as null without consuming another int.
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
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
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(orderId)
            parcel.writeString(billingCustId)
            // Nullable ints are written as a presence flag followed by the value
            val orderPrice = orderPrice
            if (orderPrice == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(orderPrice)
            }
            // Copying the mutable property into a local val lets the compiler smart-cast it to Int
            // inside the else branch.
            val price = price
            if (price == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(price)
            }
            parcel.writeString(createdAt)
            parcel.writeString(serviceStatus)
            parcel.writeString(refundStatus)
            parcel.writeString(serviceBookingId)
            parcel.writeString(source)
            parcel.writeString(status)
            parcel.writeString(contactNumber)
            parcel.writeString(refBookingId)
            parcel.writeString(email)
            parcel.writeString(name)
            parcel.writeString(serviceName)
            parcel.writeString(serviceIdFk)
            parcel.writeString(scheduleDateTime)
            parcel.writeString(paymentGateway)
            parcel.writeString(doctorName)
            parcel.writeString(total_amount)
            // discount_price is filled from the JSON key discount_value, and it is the last value
            // written, matching the final read in the Parcel constructor.
            val discount_price = discount_price
            if (discount_price == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(discount_price)
            }
        }

        // Returns 0 because no field holds a file descriptor.
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BookingData> {
            override fun createFromParcel(parcel: Parcel): BookingData {
                return BookingData(parcel)
            }

            /**
             * Every slot starts as null; the caller fills the array.
             */
            override fun newArray(size: Int): Array<BookingData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * status comes back true for any nonzero int. message is non-null, so the !! expects the
     * string that writeToParcel always writes in this position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        BookingData.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0) // Convert boolean to int
        parcel.writeString(message)
        // data is written directly rather than through writeParcelable, so no class name goes into
        // the parcel. That is why the constructor rebuilds it with BookingData.createFromParcel
        // instead of a generic read.
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the name the Parcelable mechanism looks up to rebuild this class from a parcel,
     * so the companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<BookingConfirmationResponse> {
        override fun createFromParcel(parcel: Parcel): BookingConfirmationResponse {
            return BookingConfirmationResponse(parcel)
        }

        override fun newArray(size: Int): Array<BookingConfirmationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
