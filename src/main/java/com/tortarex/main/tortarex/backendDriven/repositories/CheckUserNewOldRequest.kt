/*
 * Posts the given ApiPostRequest, uncached, to the checkUserNewOld path, and passes isMod = false
 * explicitly, unlike the requests that set it true.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class CheckUserNewOldRequest(productRequest : ApiPostRequest?, clazz : Class<*>) : NetworkFetchRequest("customer/consumer_api/checkUserNewOld" , productRequest , clazz , isPost = true , isCached = false, isMod = false)
