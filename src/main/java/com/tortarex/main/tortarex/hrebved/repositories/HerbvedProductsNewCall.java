/*
 * Fixes the health karma herbved recommendation endpoint path and forwards the request, response
 * class and five fixed flags to NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.hrebved.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class HerbvedProductsNewCall extends NetworkFetchRequest {
    /**
     * Package-private, so only classes in this package, such as HerbvedRepository, can create it.
     */
    HerbvedProductsNewCall(ApiPostRequest request, Class responseType) {
        super("customer/Consumer_api/health_karma_herbved_recommendation", request, responseType, true,
                false, false, false, false);
    }
}
