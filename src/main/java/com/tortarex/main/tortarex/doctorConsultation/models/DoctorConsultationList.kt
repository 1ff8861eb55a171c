/*
 * Holds a consultation-list response (a status flag, a message and a list of consultations) and
 * lets it be passed between Android components through a Parcel. Gson maps each consultation's
 * JSON keys onto its fields by their serialized names. Writing and reading must follow the same
 * order. The outer object writes the status as an int, then the message, the entry count and each
 * ConsultationList in turn. Each entry writes its strings and flagged nullable ints in field
 * order. The CREATOR objects are what the platform uses to rebuild instances.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorConsultationList(
        val status: Boolean,
        val message: String,
        val data: ArrayList<ConsultationList>
) : Parcelable {
    /**
     * Reads values back in the order writeToParcel wrote them: any nonzero int becomes a true
     * status. The message uses !!, so a null string in the parcel throws here.
     */
    constructor(source: Parcel) : this(
            source.readInt() != 0,
            source.readString()!!,
            source.readInt().let { size ->
                ArrayList<ConsultationList>(size).apply {
                    // The count comes first, so a size of 3 reads three entries one after another,
                    // each through the nested CREATOR.
                    repeat(size) { add(ConsultationList.CREATOR.createFromParcel(source)) }
                }
            }
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as 1 or 0, which the constructor turns back with != 0.
        dest.writeInt((if (status) 1 else 0))
        dest.writeString(message)
        // The size goes before the elements so the reader knows how many entries to consume.
        dest.writeInt(data.size)
        data.forEach { val cData: ConsultationList? = it
            cData?.writeToParcel(dest, flags)
        }
    }

    /**
     * One consultation row. Every field is nullable so missing JSON keys leave null, except
     * uploadcount, which defaults to 0.
     */
    data class ConsultationList(
            @SerializedName("consultation_id") var consultationId: String? = null,
            @SerializedName("doctor_id") var doctorId: String? = null,
            @SerializedName("booking_service_management_id_fk") var bookingServiceManagementIdFk: String? = null,
            @SerializedName("random_booking_id") var randomBookingId: String? = null,
            @SerializedName("customer_id") var customerId: String? = null,
            @SerializedName("customer_name") var customerName: String? = null,
            @SerializedName("status_id") var statusId: Int? = null,
            @SerializedName("status_name") var statusName: String? = null,
            @SerializedName("order_price")  var orderPrice: Int? = null,
            @SerializedName("service_name") var serviceName: String? = null,
            @SerializedName("created_at") var createdAt: String? = null,
            @SerializedName("schedule_date_time") var scheduleDateTime: String? = null,
            @SerializedName("display_prescription") var displayPrescription:Int? = null,
            @SerializedName("reschedule_count") var rescheduleCount: Int? = null,
            @SerializedName("uploadcount") var uploadcount: Int? = 0,
            @SerializedName("doctor_name") var doctorName: String? = null
    ) : Parcelable {
        // Nullable ints are stored as a presence flag followed by the value
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString()
        )

        override fun describeContents() = 0

        /**
         * The order must match the Parcel constructor exactly: six strings, statusId, statusName,
         * orderPrice, three strings, three flagged ints, then doctorName. Any change on one side
         * must be mirrored on the other.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(consultationId)
            writeString(doctorId)
            writeString(bookingServiceManagementIdFk)
            writeString(randomBookingId)
            writeString(customerId)
            writeString(customerName)
            // A null int writes only a 0 flag. A value such as 5 writes 1 and then 5, so the
            // reader knows whether to consume a second int.
            if (statusId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because a mutable property cannot be smart-cast after the null
                // check.
                writeInt(statusId!!)
            }
            writeString(statusName)
            if (orderPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(orderPrice!!)
            }
            writeString(serviceName)
            writeString(createdAt)
            writeString(scheduleDateTime)
            if (displayPrescription == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(displayPrescription!!)
            }
            if (rescheduleCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rescheduleCount!!)
            }
            if (uploadcount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(uploadcount!!)
            }
            writeString(doctorName)

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConsultationList> = object : Parcelable.Creator<ConsultationList> {
                // Delegates to the Parcel constructor, which reads fields in write order.
                override fun createFromParcel(source: Parcel): ConsultationList = ConsultationList(source)
                override fun newArray(size: Int): Array<ConsultationList?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Like the nested CREATOR, this must stay a static field named CREATOR for unparcelling to
         * find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorConsultationList> = object : Parcelable.Creator<DoctorConsultationList> {
            override fun createFromParcel(source: Parcel): DoctorConsultationList = DoctorConsultationList(source)
            override fun newArray(size: Int): Array<DoctorConsultationList?> = arrayOfNulls(size)
        }
    }


}
