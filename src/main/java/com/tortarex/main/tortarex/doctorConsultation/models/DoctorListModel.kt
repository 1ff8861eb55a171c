/*
 * Carries a Gson-parsed doctor list response (a status flag, the doctor entries and a message) and
 * lets both the wrapper and each entry pass through Android Parcels. The Parcel constructors must
 * read values in exactly the order writeToParcel writes them. The outer class hands each list item
 * to DoctorList's own writeToParcel and CREATOR. DoctorList also adds computed properties that
 * turn its string fields into numbers or a display placeholder.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorListModel(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("data")
    var data: ArrayList<DoctorList> = arrayListOf(),
    @SerializedName("message")
    var message: String? = null
) : Parcelable {
    /**
     * Reads the status, then the list, then the message, matching the order in writeToParcel; any
     * change to one side must be made to the other.
     */
    constructor(parcel: Parcel) : this(
        // A leading 0 marks a null status; otherwise the value follows as an int.
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt().let { size ->
            ArrayList<DoctorList>(size).apply {
                for (i in 0 until size) {
                    add(DoctorList.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the compiler smart-cast the mutable property to Boolean in the else
        // branch.
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        // Writing the size first tells the reader how many records follow, so a list of 3 doctors
        // becomes the int 3 and then three records back to back.
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Creator through a static field named CREATOR, which this named companion
     * object provides.
     */
    companion object CREATOR : Parcelable.Creator<DoctorListModel> {
        override fun createFromParcel(parcel: Parcel): DoctorListModel {
            return DoctorListModel(parcel)
        }

        override fun newArray(size: Int): Array<DoctorListModel?> {
            return arrayOfNulls(size)
        }
    }


    data class DoctorList(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("language_id")
        var languageId: String? = null,
        @SerializedName("service_id")
        var serviceId: String? = null,
        @SerializedName("speciality")
        var speciality: String? = null,
        @SerializedName("speclity_link")
        var speclityLink: String? = null,
        @SerializedName("salutation")
        var salutation: String? = null,
        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("last_name")
        var lastName: String? = null,
        @SerializedName("experience")
        var experience: String? = null,
        @SerializedName("mrp")
        var mrp: String? = null,
        @SerializedName("price")
        var price: String? = null,
        @SerializedName("link_rewrite")
        var linkRewrite: String? = null,
        @SerializedName("service_offered")
        var serviceOffered: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("profile_pic")
        var profilePic: String? = null,
        @SerializedName("rating")
        var rating: String? = null,
        @SerializedName("degree")
        var degree: String? = null,
        @SerializedName("doctor_id")
        var doctorId: String? = null,
        @SerializedName("service_type")
        var serviceType: String? = null,
        @SerializedName("language")
        var language: String? = null,
        @SerializedName("next_slot")
        var nextSlot: String? = null

    ) : Parcelable {
        // Reads all 21 strings in the same order writeToParcel writes them; a new field has to go
        // in the same position in both.
        constructor(parcel: Parcel) : this(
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
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {

            parcel.writeString(id)
            parcel.writeString(languageId)
            parcel.writeString(serviceId)
            parcel.writeString(speciality)
            parcel.writeString(speclityLink)
            parcel.writeString(salutation)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(experience)
            parcel.writeString(mrp)
            parcel.writeString(price)
            parcel.writeString(linkRewrite)
            parcel.writeString(serviceOffered)
            parcel.writeString(description)
            parcel.writeString(profilePic)
            parcel.writeString(rating)
            parcel.writeString(degree)
            parcel.writeString(doctorId)
            parcel.writeString(serviceType)
            parcel.writeString(language)
            parcel.writeString(nextSlot)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Used directly by the outer model's Parcel constructor to rebuild each list entry.
        companion object CREATOR : Parcelable.Creator<DoctorList>

        {
            override fun createFromParcel(parcel: Parcel): DoctorList {
                return DoctorList(parcel)
            }

            override fun newArray(size: Int): Array<DoctorList?> {
                return arrayOfNulls(size)
            }
        }


        val experienceNew: Float
            get() {
                // Null or empty text gives 0f, so "4.5" gives 4.5f and "" gives 0f; text that is
                // not a number makes toFloat throw NumberFormatException.
                return if (experience.isNullOrEmpty()) 0f else experience.toString().toFloat()
            }

        val nextSlotC: String
            get() {
                // A missing or empty slot shows as "NA"; otherwise the stored text is returned
                // unchanged.
                return if (nextSlot.isNullOrEmpty()) "NA" else "$nextSlot"
            }

        val priceNew: Int
            get() {
                // Null or empty gives 0, so "499" gives 499; a decimal such as "499.00" makes
                // toInt throw NumberFormatException.
                return if (price.isNullOrEmpty()) 0 else price.toString().toInt()
            }

        val ratingValue: Float
            get() {
                // The isNullOrEmpty check returns first on null, so the !! only runs on a
                // non-empty string, which is then parsed the same way as experienceNew.
                return if (rating.isNullOrEmpty()) 0f else rating!!.toFloat()
            }

    }
}
