/*
 * Holds a status flag, a message and a list of document entries, and writes them to an Android
 * Parcel and rebuilds them from one. The outer writeToParcel writes the flag as 1 or 0, then the
 * message, then passes each entry to the nested type's writeToParcel. createFromParcel reads the
 * values back in exactly that order and hands each entry to the nested CREATOR, so both sides must
 * change together.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorConsultationDocumentList(
    val status: Boolean, val message: String, val data: ArrayList<ConsultationDocumentList>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DoctorConsultationDocumentList> {
        override fun createFromParcel(parcel: Parcel): DoctorConsultationDocumentList {
            // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
            val status = parcel.readInt() != 0
            // Throws if the parcel holds null here; writeToParcel never writes null because
            // message is non-null.
            val message = parcel.readString()!!
            // The list is written as a count followed by the bare items
            val size = parcel.readInt()
            // The size only sets the starting capacity; for example, a size of 3 makes the loop
            // read three entries.
            val data = ArrayList<ConsultationDocumentList>(size)
            for (i in 0 until size) {
                data.add(ConsultationDocumentList.CREATOR.createFromParcel(parcel))
            }
            return DoctorConsultationDocumentList(
                status,
                message,
                data,
            )
        }

        override fun newArray(size: Int): Array<DoctorConsultationDocumentList?> {
            return arrayOfNulls(size)
        }
    }

    data class ConsultationDocumentList(
        @SerializedName("file_id") var docFileId: String? = null,
        @SerializedName("file_url") var docFileUrl: String? = null,
        @SerializedName("img") var docFileImage: String? = null,
        @SerializedName("file_type") var docFileType: String? = null
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ConsultationDocumentList> {
            /**
             * Reads the four strings in the order writeToParcel writes them; each may come back
             * null, matching the nullable fields.
             */
            override fun createFromParcel(parcel: Parcel): ConsultationDocumentList {
                return ConsultationDocumentList(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ConsultationDocumentList?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(docFileId)
            parcel.writeString(docFileUrl)
            parcel.writeString(docFileImage)
            parcel.writeString(docFileType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        // The count must come before the items so that createFromParcel knows how many entries to
        // read.
        parcel.writeInt(data.size)
        this.data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }
}
