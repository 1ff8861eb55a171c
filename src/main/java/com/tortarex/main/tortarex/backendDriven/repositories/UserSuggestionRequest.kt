/*
 * Posts the given ApiPostRequest, uncached, to customer/consumer_api/userSuggestionApi through
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class UserSuggestionRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/consumer_api/userSuggestionApi" , productRequest , clazz , isPost = true , isCached = false)
