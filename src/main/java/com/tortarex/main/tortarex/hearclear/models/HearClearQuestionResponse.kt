/*
 * Holds a status flag, a message and a list of questions, and lets the whole object travel through
 * an Android Parcel. Each writeToParcel and its matching Parcel constructor must touch the fields
 * in the same order. A nullable Boolean or list is stored as a presence int followed by its value,
 * and each Data item is written inline in its parent's stream.
 */
package com.tortarex.main.tortarex.hearclear.models

import android.os.Parcel
import android.os.Parcelable

data class HearClearQuestionResponse(

    var status: Boolean? = null,

    var message: String? = null,

    var data: ArrayList<Data>? = null

) : Parcelable {

    data class Data(

        var id: String? = null,

        var question: String? = null,

        var answers: ArrayList<String?>? = null,

        var isAnswer: Boolean? = null
    ) : Parcelable {

        /**
         * Reads id, question and answers, then the isAnswer presence int. The second readInt runs
         * only when that flag is nonzero, so a null isAnswer consumes one int and true consumes
         * two (1, 1).
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(question)
            parcel.writeStringList(answers)
            // presence flag, then the value
            val isAnswer = isAnswer
            if (isAnswer == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isAnswer) 1 else 0)
            }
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
     * Mirrors writeToParcel. For data, a zero flag gives null; otherwise the next int is the size
     * and that many Data blocks are read in order, e.g. 1, 2, then two blocks.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<Data>(size).apply { repeat(size) { add(Data.CREATOR.createFromParcel(parcel)) } }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the value
        val status = status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        parcel.writeString(message)
        // presence flag, size, then each item
        val data = data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the items because the reader repeats exactly that many
            // reads. An empty list writes 1, 0 and reads back as empty, not null.
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HearClearQuestionResponse> {
        override fun createFromParcel(parcel: Parcel): HearClearQuestionResponse {
            return HearClearQuestionResponse(parcel)
        }

        override fun newArray(size: Int): Array<HearClearQuestionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
