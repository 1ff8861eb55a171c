/*
 * Request body holding a city id and a user id, which Gson serializes under the keys city_id and
 * user_id. It is also Parcelable, so it can be passed between Android components.
 */
package com.tortarex.main.tortarex.search.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class SearchDataSaveRequest(
    @SerializedName("city_id")
    var city_id: String? = null,

    @SerializedName("user_id")
    var userId: String?=null
):BaseRequestClass(),Parcelable {

    /**
     * Writes city_id and then userId; createFromParcel reads them in the same order, so the two
     * must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city_id)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Parcelable needs that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SearchDataSaveRequest> {
        override fun createFromParcel(parcel: Parcel): SearchDataSaveRequest {
            return SearchDataSaveRequest(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SearchDataSaveRequest?> {
            return arrayOfNulls(size)
        }
    }

}
