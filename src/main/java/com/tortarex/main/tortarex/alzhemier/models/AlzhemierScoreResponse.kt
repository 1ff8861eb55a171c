/*
 * Gson-mapped, Parcelable reply to a score request: a status flag and a message wrap a nested Data
 * payload. Every field is nullable. data starts as an empty Data, but the JSON can still set it to
 * null.
 */
package com.tortarex.main.tortarex.alzhemier.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlzhemierScoreResponse(

    @SerializedName("status") var status: Boolean? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("data") var data: Data? = Data()

) : Parcelable {

    /**
     * Holds the score screen's content. The consent screen passes it whole as the "al_score_data"
     * extra.
     */
    @Parcelize
    data class Data(

        @SerializedName("score") var score: Int? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("subtitle") var subtitle: String? = null,
        @SerializedName("banner_url") var bannerUrl: String? = null,
        @SerializedName("package_id") var packageId: String? = null,
        @SerializedName("score_indicators") var scoreIndicators: String? = null

    ) : Parcelable
}
