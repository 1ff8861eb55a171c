/*
 * Sends the given ApiPostRequest as an uncached POST to the app_screen_content_lead path, with
 * parsing handled by NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class AppScreenLeadRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/consumer_api/app_screen_content_lead", productRequest, clazz , isPost = true , isCached = false)
