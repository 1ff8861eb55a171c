/*
 * Issues an uncached GET to the caller-supplied url and passes productRequest along to
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class ProductByUrlRequest(url : String? , productRequest : ApiPostRequest? , clazz: Class<*>) : NetworkFetchRequest(url , productRequest , clazz , isPost = false , isCached = false)
