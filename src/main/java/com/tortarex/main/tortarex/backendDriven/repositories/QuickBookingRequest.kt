/*
 * Posts the given ApiPostRequest, uncached, to customer/account/quick_booking through
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class QuickBookingRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/account/quick_booking", productRequest, clazz, isPost = true, isCached = false)
