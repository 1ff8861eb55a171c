/*
 * Holds a status flag, a message and a list of specialities, and lets the whole model travel
 * through an Android Parcel. The outer writeToParcel writes the status, the message, the list size
 * and then each speciality. The parcel constructor reads these back in that same order and hands
 * each item to Speciality's CREATOR, so both sides must change together.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorSpecialityModel(
    val status: Boolean,
    val message: String,
    val data: ArrayList<Speciality>
) : Parcelable {
    /**
     * Every field is nullable with a null default, so a JSON object that lacks one of these keys
     * still yields a Speciality with that field null.
     */
    data class Speciality(
        
        @SerializedName("doc_spec_id") 
        var docSpecId: String? = null,
        
        @SerializedName("speciality") 
        var speciality: String? = null,
        
        @SerializedName("description") 
        var description: String? = null,

        @SerializedName("icon_path") 
        var iconPath: String? = null,

        @SerializedName("link_rewrite") 
        var linkRewrite: String? = null
    ) : Parcelable {
        /**
         * Reads the five strings in the exact order writeToParcel writes them; reordering either
         * side would shift every value into the wrong field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(docSpecId)
            parcel.writeString(speciality)
            parcel.writeString(description)
            parcel.writeString(iconPath)
            parcel.writeString(linkRewrite)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android's parcel machinery can find it; the outer parcel constructor
         * also calls it directly for each list item.
         */
        companion object CREATOR : Parcelable.Creator<Speciality> {
            override fun createFromParcel(parcel: Parcel): Speciality {
                return Speciality(parcel)
            }

            override fun newArray(size: Int): Array<Speciality?> {
                return arrayOfNulls(size)
            }
        }
    }

    // The list is stored as its size followed by each speciality's own parcel data
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<Speciality>(size).apply {
                // Each item consumes exactly its five strings, so the next read starts at the
                // following item; a size of 0 gives an empty list.
                repeat(size) { add(Speciality.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is written as 1 and false as 0, and the constructor reads any nonzero value back as
        // true.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        // The count must come before the items so the reading side knows how many specialities to
        // rebuild.
        parcel.writeInt(data.size)
        for (speciality in data) {
            speciality.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorSpecialityModel> {
        override fun createFromParcel(parcel: Parcel): DoctorSpecialityModel {
            return DoctorSpecialityModel(parcel)
        }

        override fun newArray(size: Int): Array<DoctorSpecialityModel?> {
            return arrayOfNulls(size)
        }
    }
}
