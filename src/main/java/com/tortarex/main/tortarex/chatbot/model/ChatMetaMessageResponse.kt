/*
 * Wraps one optional chat context status from JSON as a Long and makes it Parcelable. The parcel
 * holds an int presence flag and, only when that flag is 1, the Long after it. The constructor
 * reads the flag first and calls readLong only when the flag is nonzero, which keeps the reader
 * aligned with writeToParcel.
 */
package com.tortarex.main.tortarex.chatbot.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatMetaMessageResponse(@SerializedName("chat_context_status") var chat_context_status: Long? = null) :
    Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the value, if any
        val chat_context_status = this.chat_context_status
        if (chat_context_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(chat_context_status)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMetaMessageResponse> {
        override fun createFromParcel(parcel: Parcel): ChatMetaMessageResponse {
            return ChatMetaMessageResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChatMetaMessageResponse?> {
            return arrayOfNulls(size)
        }
    }

}
