/*
 * Models the server's video report reply (status, message, and a Data payload with link,
 * thumbnail, generation flag, button text and questions) for both Gson JSON mapping and Android
 * Parcel transfer. Each type writes its fields in a fixed order, and its CREATOR reads them back
 * in that same order. The outer object hands its payload to Data, which hands each list entry to
 * Questions. Nullable Booleans and the optional Data travel as an int flag plus a value, while
 * strings rely on Parcel's own null handling.
 */
package com.tortarex.main.tortarex.smartReport.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VideoReportResponse(
    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("data")
    var data: Data? = Data()
) : Parcelable {

    /**
     * The field order here must match CREATOR.createFromParcel below, because changing one side
     * alone shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        status?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(message)
        // A null data writes a lone 0, so the reader leaves data null instead of using the Data()
        // default.
        data?.let {
            parcel.writeInt(1)
            // Data is written inline rather than through writeParcelable, so no class name is
            // stored and the reader must call Data.CREATOR directly.
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Data(
        @SerializedName("link")
        var link: String? = null,

        @SerializedName("thumbnail")
        var thumbnail: String? = null,

        @SerializedName("generated")
        var generated: Boolean? = null,

        @SerializedName("video_button_text")
        var videoButtonText: String? = null,

        @SerializedName("questions")
        var questions: ArrayList<Questions> = ArrayList()
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(link)
            parcel.writeString(thumbnail)
            generated?.let {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            } ?: parcel.writeInt(0)
            parcel.writeString(videoButtonText)
            // The list goes out as its size and then three strings per question, so two questions
            // give 2 followed by six strings.
            parcel.writeInt(questions.size)
            questions.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    ArrayList<Questions>().apply {
                        // The count read first drives repeat, so a count of 0 gives an empty list
                        // rather than null.
                        repeat(parcel.readInt()) { add(Questions.CREATOR.createFromParcel(parcel)) }
                    }
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Questions(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("ques")
        var ques: String? = null,

        @SerializedName("answer")
        var answer: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(ques)
            parcel.writeString(answer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Questions> {
            override fun createFromParcel(parcel: Parcel): Questions {
                return Questions(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Questions?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoReportResponse> {
        override fun createFromParcel(parcel: Parcel): VideoReportResponse {
            // Arguments are evaluated left to right, in write order: a status of true arrives as
            // 1,1 and reads back true, while null arrives as a single 0 and the second readInt is
            // skipped.
            return VideoReportResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) Data.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<VideoReportResponse?> {
            return arrayOfNulls(size)
        }
    }
}
