/*
 * Cart request body that Gson writes as JSON, holding user, channel, city, locality and sample
 * collection time, all as nullable strings that default to null.
 */
package com.tortarex.main.tortarex.checkout.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class CartRequest(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("channel_type") var channelType: String? = null,
    @SerializedName("channel_user") var channelUser: String? = null,
    @SerializedName("city_id") var cityId: String? = null,
    @SerializedName("sample_collection_time") var sampleCollectionTime: String? = null,
    @SerializedName("locality_id") var localityId: String? = null,
) : BaseRequestClass()
