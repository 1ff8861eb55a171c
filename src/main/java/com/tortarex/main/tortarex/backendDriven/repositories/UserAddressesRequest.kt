/*
 * Posts the given ApiPostRequest, uncached, to customer/account/user_addresses through
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class UserAddressesRequest(productRequest : ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("customer/account/user_addresses" , productRequest , clazz  , isPost = true , isCached = false)
