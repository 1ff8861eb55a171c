/*
 * Posts an OnlinePaymentOfferRequest body to webv1/commonservice/app_online_payment_promotion,
 * with isMod true and caching off, through NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.checkout.models.OnlinePaymentOfferRequest
import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest

class OnlinePaymentPromotionRequest(onlinePaymentOfferRequest: OnlinePaymentOfferRequest?, aClass: Class<*>) : NetworkFetchRequest("webv1/commonservice/app_online_payment_promotion" , onlinePaymentOfferRequest , aClass , isPost = true , isMod = true , isCached = false)
