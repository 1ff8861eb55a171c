/*
 * Request body extending BaseRequestClass; the property customer_id is sent under the JSON key
 * user_id.
 */
package com.tortarex.main.tortarex.mydentalplan.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DentalBookListRequest(
    @SerializedName("user_id")
    var customer_id: String? = null
): BaseRequestClass()
