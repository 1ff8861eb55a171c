/*
 * Posts the given ApiPostRequest, uncached, to customer/consumer_api/setUserDND through
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class SetUserDndRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/consumer_api/setUserDND", productRequest, clazz, isPost = true, isCached = false)
