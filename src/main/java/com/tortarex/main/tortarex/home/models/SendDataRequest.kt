/*
 * Request carrying nullable user, city and test ids, each defaulting to null.
 */
package com.tortarex.main.tortarex.home.models

data class SendDataRequest(
    var user_id: String? = null,
    var city_id: String? = null,
    var test_id: String? = null
) : BaseRequestClass()
