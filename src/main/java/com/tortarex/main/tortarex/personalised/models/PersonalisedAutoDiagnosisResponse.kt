/*
 * Gson maps the response into status, a Data block of dos and donts string lists, httpCode and
 * message, and the class is made Parcelable by hand. writeToParcel and CREATOR.createFromParcel
 * must stay in the same field order, because the parcel has no field names. Nullable primitives
 * and Data are written after an int presence flag.
 */
package com.tortarex.main.tortarex.personalised.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersonalisedAutoDiagnosisResponse(
    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("data")
    var data: Data?,

    @SerializedName("httpCode")
    var httpCode: Int? = null,

    @SerializedName("message")
    var message: String? = null
) : Parcelable {
    /**
     * Each flagged field writes 0 alone for null, or 1 followed by the value. For example, status
     * false writes 1 then 0, and status null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status!!) 1 else 0)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Data is written inline rather than with writeParcelable, so the reader calls
            // Data.createFromParcel directly.
            data!!.writeToParcel(parcel, flags)
        }
        if (httpCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(httpCode!!)
        }
        // writeString accepts null, so message needs no presence flag.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName("dos")
        var dos: ArrayList<String>?,

        @SerializedName("donts")
        var donts: ArrayList<String>?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
           // A null list is written as a negative length, and createStringArrayList reads that
           // back as null.
           parcel.writeStringList(dos)
            parcel.writeStringList(donts)
        }

        override fun describeContents(): Int {
           return 0
        }

        /**
         * Naming the companion CREATOR gives the outer class the static CREATOR field that
         * Parcelable requires.
         */
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Reads dos and then donts, matching the write order.
                return Data(parcel.createStringArrayList(), parcel.createStringArrayList())
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PersonalisedAutoDiagnosisResponse> {
        override fun createFromParcel(parcel: Parcel): PersonalisedAutoDiagnosisResponse {
            return PersonalisedAutoDiagnosisResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Data.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PersonalisedAutoDiagnosisResponse?> {
            return arrayOfNulls(size)
        }
    }
}
