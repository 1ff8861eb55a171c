/*
 * Gson model of a search reply: status, message, code and count, plus a nested Response that holds
 * exact matches, suggestions and products.
 */
package com.tortarex.main.tortarex.search.models

import com.google.gson.annotations.SerializedName

data class SearchResultResponse(
        @SerializedName("status") var status: Boolean? = false,
        @SerializedName("message") var message: String? = "",
        @SerializedName("response_code") var responseCode: Int? = null,
        @SerializedName("response") var response: Response? = Response(),
        @SerializedName("count") var count: Int? = null
) {

    /**
     * products starts as null, unlike the empty exact and suggestion lists, so callers must check
     * it.
     */
    data class Response(
            @SerializedName("exact") var exact: ArrayList<ProductData>? = ArrayList(),
            @SerializedName("suggestion") var suggestion: ArrayList<ProductData>? = ArrayList(),
            @SerializedName("products") var products: ArrayList<com.tortarex.main.tortarex.product.model.Product>? = null
    )
}
