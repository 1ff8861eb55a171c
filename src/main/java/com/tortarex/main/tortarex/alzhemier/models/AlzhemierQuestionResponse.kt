/*
 * Holds a JSON response from Gson for a questionnaire, and makes it Parcelable so it can move
 * between Android components. The response wraps a status, a message and a Data block. Data holds
 * a list of Questionnaire entries and one Tnc. Each Questionnaire holds a list of Answers. Each
 * class writes its fields in a fixed order in writeToParcel, and its Parcel constructor must read
 * them back in exactly that order, so any added or reordered field has to change both sides
 * together.
 */
package com.tortarex.main.tortarex.alzhemier.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so data starts as an empty Data() when it is not
 * given. An explicit JSON null still sets it to null, so callers must null-check.
 */
data class AlzhemierQuestionResponse(
    @SerializedName("status")
    var status: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("data")
    var `data`: Data? = Data()
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * status takes one int when null (0) and two ints when present. For example, false writes 1
     * then 0, and true writes 1 then 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status) 1 else 0)
        }
        // writeString accepts null and readString returns it as null, so strings need no presence
        // flag.
        parcel.writeString(message)
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested Data is written inline rather than through writeParcelable, so no class
            // name goes into the parcel. The reader must call Data.CREATOR directly at this same
            // position.
            data.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName("questionnaire")
        var questionnaire: ArrayList<Questionnaire?>? = ArrayList(),
        @SerializedName("tnc")
        var tnc: Tnc? = Tnc()
    ) : Parcelable {
        /**
         * Reads the list flag, then the size, then one flag per item followed by that item's
         * fields. For example, [q, null] is read from 1, 2, 1, <q fields>, 0. A null list and an
         * empty list stay distinct: 0 versus 1, 0.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<Questionnaire?>(size).apply {
                    repeat(size) {
                        // Null entries are kept as null, so the list keeps its original length and
                        // positions.
                        add(if (parcel.readInt() == 0) null else Questionnaire.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) null else Tnc.CREATOR.createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val questionnaire = this.questionnaire
            if (questionnaire == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the items so the reader can size the ArrayList and know how
                // many item flags to read.
                parcel.writeInt(questionnaire.size)
                for (item in questionnaire) {
                    if (item == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
            // tnc is written after the whole questionnaire list, matching the order the
            // constructor reads.
            val tnc = this.tnc
            if (tnc == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                tnc.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up a static field named CREATOR, which is why each companion object is
         * named this way.
         */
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
     * The three integer-like fields and isAnswer are nullable, so each gets a presence flag in the
     * parcel.
     */
    data class Questionnaire(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("question")
        var question: String? = null,
        @SerializedName("answers")
        var answers: ArrayList<Answers?>? = ArrayList(),
        @SerializedName("selection_type")
        var selectionType: String? = null,
        @SerializedName("input_type")
        var inputType: String? = null,
        @SerializedName("isAnswer")
        var isAnswer: Boolean? = null,
        @SerializedName("max_selection")
        var maxSelection: Int? = null
    ) : Parcelable {
        /**
         * Read order is id, question, answers, selectionType, inputType, isAnswer, maxSelection.
         * This mirrors writeToParcel.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<Answers?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else Answers.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val id = this.id
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The flag lets a null id be told apart from an id of 0. Null writes just 0, and 0
                // writes 1 then 0.
                parcel.writeInt(id)
            }
            parcel.writeString(question)
            val answers = this.answers
            if (answers == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(answers.size)
                // Each answer gets its own flag, using the same per-item scheme as the
                // questionnaire list in Data.
                for (item in answers) {
                    if (item == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(selectionType)
            parcel.writeString(inputType)
            // isAnswer uses the same two-int encoding as status, where 1 means true.
            val isAnswer = this.isAnswer
            if (isAnswer == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isAnswer) 1 else 0)
            }
            // maxSelection is written last, so the constructor's final argument reads it.
            val maxSelection = this.maxSelection
            if (maxSelection == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(maxSelection)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Questionnaire> {
            override fun createFromParcel(parcel: Parcel): Questionnaire {
                return Questionnaire(parcel)
            }

            override fun newArray(size: Int): Array<Questionnaire?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Tnc holds only strings, so its parcel form is just title then subtitle, with no flags.
     */
    data class Tnc(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("subtitle")
        var subtitle: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tnc> {
            override fun createFromParcel(parcel: Parcel): Tnc {
                return Tnc(parcel)
            }

            override fun newArray(size: Int): Array<Tnc?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * rowType has no SerializedName, so Gson matches it by its field name. Its default is ""
     * rather than null, and it is parcelled like the other fields.
     */
    data class Answers(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("image_url")
        var imageUrl: String? = null,
        var rowType: String? = ""
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * All three strings are written in constructor order: name, imageUrl, rowType.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(imageUrl)
            parcel.writeString(rowType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Answers> {
            override fun createFromParcel(parcel: Parcel): Answers {
                return Answers(parcel)
            }

            override fun newArray(size: Int): Array<Answers?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is the entry point for unparcelling the whole tree, top-level response first.
     */
    companion object CREATOR : Parcelable.Creator<AlzhemierQuestionResponse> {
        override fun createFromParcel(parcel: Parcel): AlzhemierQuestionResponse {
            return AlzhemierQuestionResponse(parcel)
        }

        override fun newArray(size: Int): Array<AlzhemierQuestionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
