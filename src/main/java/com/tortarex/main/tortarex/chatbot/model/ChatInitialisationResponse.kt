/*
 * Holds the JSON reply to a chat initialisation, with keys mapped by Gson's SerializedName, and
 * lets it pass between Android components as a Parcelable. writeToParcel writes the status as an
 * int, then the message, then an int presence flag and the nested Data. The parcel constructor
 * reads the same values back in exactly that order, so the writer and the reader must always be
 * changed together. The CREATOR companions are what the Parcelable machinery calls to rebuild
 * instances and arrays.
 */
package com.tortarex.main.tortarex.chatbot.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatInitialisationResponse(
    @SerializedName("status") var status: Boolean,
    @SerializedName("message") var message: String?,
    @SerializedName("data") var data: Data?
) : Parcelable {
    /**
     * Any nonzero int is read back as a true status. The nested Data is parsed only when the flag
     * before it is nonzero; parsing it unconditionally would misread the bytes that follow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeString(message)
        // Presence flag followed by the nested data, if any
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatInitialisationResponse> {
        override fun createFromParcel(parcel: Parcel): ChatInitialisationResponse {
            return ChatInitialisationResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChatInitialisationResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class Data(@SerializedName("firebase_auth_token") var firebaseAuthToken: String? = null) :
        Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(firebaseAuthToken)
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


}
