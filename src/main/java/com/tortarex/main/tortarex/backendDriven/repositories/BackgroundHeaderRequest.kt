/*
 * Posts the given ApiPostRequest, uncached, to customer/Consumer_api/background_header_app through
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class BackgroundHeaderRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/Consumer_api/background_header_app" , productRequest , clazz , isPost = true , isCached = false)
