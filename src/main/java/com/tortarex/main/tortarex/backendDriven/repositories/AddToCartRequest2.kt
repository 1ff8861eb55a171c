/*
 * Binds the customer/account/add_item_in_cart path to NetworkFetchRequest as an uncached POST that
 * carries the given ApiPostRequest and response class.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class AddToCartRequest2(productRequest: ApiPostRequest? , clazz: Class<*>) : NetworkFetchRequest("customer/account/add_item_in_cart" , productRequest , clazz , isPost = true , isCached = false)
