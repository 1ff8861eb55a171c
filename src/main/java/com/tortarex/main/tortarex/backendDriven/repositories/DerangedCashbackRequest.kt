/*
 * Posts the given ApiPostRequest, uncached, to the webv1 getDerangedRefundCountData path through
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class DerangedCashbackRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("webv1/Web_api/getDerangedRefundCountData", productRequest, clazz , isPost = true , isCached = false)
