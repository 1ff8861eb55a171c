/*
 * Models chat metadata from JSON as a Parcelable: an optional context status number and an
 * optional wrapper around a list of follow-up questions. Each nullable field is written as an int
 * presence flag followed by its value. The parcel constructor consumes the flags and values in the
 * same sequence, so reordering either side corrupts every later field.
 */
package com.tortarex.main.tortarex.chatbot.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ChatMetaDataResponse(
    @SerializedName("chat_context_status") var chat_context_status: Int? = null,
    @SerializedName("followup_questions") var followup_questions: FollowupQuestions? = null
) :
    Parcelable {
    /**
     * Kotlin evaluates the arguments left to right, so each flag is read before its value. For
     * example, a status of 3 is written as 1 then 3 and is read back as 3. A null status is
     * written as a single 0, and the second readInt is skipped.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) FollowupQuestions.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag
        val chat_context_status = this.chat_context_status
        if (chat_context_status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chat_context_status)
        }
        val followup_questions = this.followup_questions
        if (followup_questions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            followup_questions.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatMetaDataResponse> {
        override fun createFromParcel(parcel: Parcel): ChatMetaDataResponse {
            return ChatMetaDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<ChatMetaDataResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The questions list has no separate presence flag. writeStringList encodes a null list
     * itself, and createStringArrayList turns that back into null.
     */
    data class FollowupQuestions(
        @SerializedName("questions") var questions: ArrayList<String>? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(questions)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FollowupQuestions> {
            override fun createFromParcel(parcel: Parcel): FollowupQuestions {
                return FollowupQuestions(parcel)
            }

            override fun newArray(size: Int): Array<FollowupQuestions?> {
                return arrayOfNulls(size)
            }
        }


    }
}
