/*
 * Posts the given ApiPostRequest, uncached, to customer/Consumer_api/userCheckoutPageVisit;
 * NetworkFetchRequest does the fetching and parsing.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class CheckoutPageVisitRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/Consumer_api/userCheckoutPageVisit", productRequest, clazz , isPost = true , isCached = false)
