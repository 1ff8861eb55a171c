/*
 * Request body for the home page fetches, holding user, city and customer identifiers that stay
 * null until set.
 */
package com.tortarex.main.tortarex.homePages.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class HomePageFirstRequest(
    var user_id: String? = null,
    var city_id: String? = null,
    var customer_id: String? = null
) : BaseRequestClass()
