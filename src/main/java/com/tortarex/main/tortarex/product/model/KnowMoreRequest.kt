/*
 * Carries a user id, a scenario, a chosen package with its list of inclusions, and the user's
 * concern text, with JSON keys set through Gson annotations; scenario has no annotation, so its
 * property name is used as the key.
 */
package com.tortarex.main.tortarex.product.model

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class KnowMoreRequest(
    @SerializedName("user_id") var userId: String? = null,
    var scenario: String? = null,
    @SerializedName("package") var myPackage: MyPackage? = null,
    @SerializedName("user_concern") var userConcern: String? = null
): BaseRequestClass() {
    data class MyPackage(
        @SerializedName("package_name") var packageName: String? = null,
        @SerializedName("inclusions") var inclusions: ArrayList<String>? = null
    )
}
