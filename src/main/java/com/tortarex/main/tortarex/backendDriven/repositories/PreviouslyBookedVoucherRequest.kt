/*
 * Posts a HomePageFirstRequest body, uncached and with isMod true, to the webv1 VoucherApi
 * b2c_previously_booked_test path.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.homePages.models.HomePageFirstRequest

class PreviouslyBookedVoucherRequest(productRequest: HomePageFirstRequest?, clazz: Class<*>) : NetworkFetchRequest("webv1/VoucherApi/b2c_previously_booked_test", productRequest, clazz , isPost = true, isCached = false , isMod = true)
