/*
 * Holds a JSON reply with a message, a status flag and a nested block of description,
 * health-condition and lifestyle-disease text. Gson fills the fields by their serialized names.
 * Android can pass the object between components as a Parcel. The parcel constructor must read
 * fields in the same order that writeToParcel writes them: the data marker and the Data fields,
 * then the message, then the status marker and its value.
 */
package com.tortarex.main.tortarex.product.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * data defaults to an empty Data rather than null, so a freshly built object writes the data
 * marker as 1 even when no field is set.
 */
data class AIConcernResponse(
    @SerializedName("data")
    var `data`: Data? = Data(),
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    var status: Boolean? = null
) : Parcelable {
    /**
     * Status takes two ints, presence then value, so a stored false reads back as false and not as
     * null; for example, true is written as 1, 1.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence marker
        val currentData = `data`
        if (currentData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentData.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        val currentStatus = status
        if (currentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (currentStatus) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested strings have no markers of their own, since writeString and readString already carry
     * null through the parcel.
     */
    data class Data(
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("health_conditions")
        var healthConditions: String? = null,
        @SerializedName("lifestyle_disease")
        var lifestyleDisease: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(healthConditions)
            parcel.writeString(lifestyleDisease)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android looks up this CREATOR to rebuild the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<AIConcernResponse> {
        override fun createFromParcel(parcel: Parcel): AIConcernResponse {
            return AIConcernResponse(parcel)
        }

        override fun newArray(size: Int): Array<AIConcernResponse?> {
            return arrayOfNulls(size)
        }
    }
}
