/*
 * Sends the given ApiPostRequest as an uncached POST to customer/consumer_api/app_screen_content
 * and leaves fetching and parsing to NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class AppScreenContentRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/consumer_api/app_screen_content", productRequest, clazz , isPost = true , isCached = false)
