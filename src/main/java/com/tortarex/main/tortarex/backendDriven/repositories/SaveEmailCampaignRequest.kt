/*
 * Posts the given ApiPostRequest, uncached, to webv1/web_api/saveEmailCompaignData through
 * NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.backendDriven.repositories

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest
import com.tortarex.main.tortarex.home.models.ApiPostRequest

class SaveEmailCampaignRequest(productRequest: ApiPostRequest?, clazz: Class<*>) : NetworkFetchRequest("webv1/web_api/saveEmailCompaignData" , productRequest , clazz , isPost = true , isCached = false)
