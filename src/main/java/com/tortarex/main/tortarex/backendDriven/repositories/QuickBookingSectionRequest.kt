/*
 * Posts the given ApiPostRequest, uncached, to customer/Consumer_api/check_quick_booking_section
 * through NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class QuickBookingSectionRequest(productRequest : ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/Consumer_api/check_quick_booking_section" , productRequest , clazz  , isPost = true , isCached = false)
