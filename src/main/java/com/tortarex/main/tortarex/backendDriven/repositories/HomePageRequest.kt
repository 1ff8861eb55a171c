/*
 * Posts a HomePageFirstRequest to whatever path the caller supplies, uncached and with isMod true,
 * so the endpoint is chosen at call time.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.homePages.models.HomePageFirstRequest

class HomePageRequest(url : String , homePageFirstRequest: HomePageFirstRequest? , clazz: Class<*>) : NetworkFetchRequest(url , homePageFirstRequest , clazz  , isPost = true , isCached = false , isMod = true)
