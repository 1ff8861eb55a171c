/*
 * Posts an ActiveBookingRequest body to webv1/commonservice/getUserActiveBooking, with isMod true
 * and caching off, through NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.checkout.models.ActiveBookingRequest
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest

class UserActiveBookingRequest(activeBookingRequest: ActiveBookingRequest?, clazz: Class<*>) : NetworkFetchRequest("webv1/commonservice/getUserActiveBooking" , activeBookingRequest , clazz , isPost = true , isMod = true , isCached = false)
