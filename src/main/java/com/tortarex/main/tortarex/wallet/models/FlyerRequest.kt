/*
 * Gson request body that sends the user ID as user_id, built on BaseRequestClass.
 */
package com.tortarex.main.tortarex.wallet.models

import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.home.models.BaseRequestClass

class FlyerRequest : BaseRequestClass {

    @SerializedName("user_id")
    var userId: String? =  null

    constructor() : super()

    constructor(userId: String?) : super() {
        this.userId = userId
    }
}
