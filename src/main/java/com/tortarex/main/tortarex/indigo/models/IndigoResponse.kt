package com.tortarex.main.tortarex.indigo.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

data class IndigoResponse(
    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: Data? = null
) {
    /**
     * memberId is the linked IndiGo BluChip id; empty while no account is linked.
     */
    @Parcelize
    data class Data(
        @SerializedName("member_id") var memberId: String? = null,
        @SerializedName("main_banner") var mainBanner: String? = null,
        @SerializedName("secondary_banner") var secondaryBanner: String? = null,
        @SerializedName("faq") var faq: ArrayList<Faq?>? = null,
        @SerializedName("indigo_tnc") var indigoTnc: IndigoTnc? = null
    ) : Parcelable

    @Parcelize
    data class Faq(
        @SerializedName("question") var question: String? = null,
        @SerializedName("answer") var answer: String? = null
    ) : Parcelable

    @Parcelize
    data class IndigoTnc(
        @SerializedName("title") var title: String? = null,
        @SerializedName("subtitle") var subtitle: String? = null
    ) : Parcelable
}
