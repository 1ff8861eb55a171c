/*
 * Posts the given ApiPostRequest, uncached, to customer/account/family_members through
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class FamilyMembersRequest(productRequest: ApiPostRequest? , clazz: Class<*>) : NetworkFetchRequest("customer/account/family_members" , productRequest , clazz , isPost = true , isCached = false )
