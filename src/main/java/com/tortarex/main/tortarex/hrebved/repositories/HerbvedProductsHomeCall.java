/*
 * Fixes the smart-report herbved home recommendation endpoint path and forwards the request,
 * response class and five fixed flags to NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.hrebved.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class HerbvedProductsHomeCall extends NetworkFetchRequest {
    /**
     * Package-private, so only classes in this package, such as HerbvedRepository, can create it.
     */
    HerbvedProductsHomeCall(ApiPostRequest request, Class responseType) {
        super("customer/consumer_api/smart_report_herbved_recommendation_home", request, responseType, true,
                false, false, false, false);
    }
}
