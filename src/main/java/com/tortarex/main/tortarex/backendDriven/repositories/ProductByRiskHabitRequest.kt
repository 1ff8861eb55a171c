/*
 * Posts the given ApiPostRequest, uncached, to eagle/v1/eagle/getProductByRiskHabit through
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class ProductByRiskHabitRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("eagle/v1/eagle/getProductByRiskHabit", productRequest, clazz, isPost = true, isCached = false)
