/*
 * Posts a PersonalisedStatusRequest body, uncached and with isMod true, to
 * hapi/v1/my_tortarex/show_my_tortarex.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.personalised.models.PersonalisedStatusRequest

class MyTortarexRequest(productRequest : PersonalisedStatusRequest?, clazz: Class<*>) : NetworkFetchRequest("hapi/v1/my_tortarex/show_my_tortarex" , productRequest , clazz , isPost = true , isCached = false , isMod = true)
