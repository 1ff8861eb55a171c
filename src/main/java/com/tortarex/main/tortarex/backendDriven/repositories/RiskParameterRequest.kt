/*
 * Issues an uncached GET whose query parameters are fixed in the path string itself, so they never
 * vary with productRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class RiskParameterRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/RiskHabitManagement/getRiskParameter?resource_type=consumer_app&source=consumer_app&app_version=352", productRequest, clazz , isPost = false , isCached = false)
