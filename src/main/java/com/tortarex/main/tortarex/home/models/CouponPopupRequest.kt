package com.tortarex.main.tortarex.home.models

/**
 * Body of the promotional popup request: the signed-in user and the stored city.
 */
data class CouponPopupRequest(
    var user_id: String? = null,
    var city_id: String? = null
) : BaseRequestClass()
