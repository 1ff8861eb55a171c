/*
 * Gson model of the backend-driven page response: a status flag and message wrap Data, which holds
 * a page title, call-to-action name, didNumber and a list of rows. Each row has an image URL, an
 * image height and a list of Product entries read from the "package" key.
 */
package com.tortarex.main.tortarex.backendDriven.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.product.model.Product

data class ApiDrivenResponse(
    val status: Boolean? = false,
    val message: String? = null,
    val data: Data? = null,
) {

    data class Data(
        @SerializedName("page_title") val pageTitle: String? = null,
        @SerializedName("cta_name") val ctaName: String? = null,
        @SerializedName("did_number") val didNumber: String? = null,
        @SerializedName("list") val list: ArrayList<DataList>? = ArrayList(),
    )

    data class DataList(
        @SerializedName("image") val image: String? = null,
        @SerializedName("image_height") val imageHeight: Int? = null,
        @SerializedName("package") val packages: java.util.ArrayList<Product?>? = ArrayList(),
    )
}
