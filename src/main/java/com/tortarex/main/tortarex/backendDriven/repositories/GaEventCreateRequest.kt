/*
 * Posts a GAEventRequest body, uncached, to webv1/commonservice/createGAEvent with isMod set true.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.GAEventRequest

class GaEventCreateRequest(gaEventRequest: GAEventRequest?, aClass: Class<*>) : NetworkFetchRequest("webv1/commonservice/createGAEvent" , gaEventRequest , aClass , isPost = true , isCached = false , isMod = true)
