/*
 * Fixes the smart-report herbved recommendation endpoint path and forwards the request, response
 * class and five fixed flags to NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.hrebved.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class HerbvedProductsCall extends NetworkFetchRequest {
    /**
     * Package-private, so only classes in this package, such as HerbvedRepository, can create it.
     */
    HerbvedProductsCall(ApiPostRequest request, Class responseType) {
        super("customer/Consumer_api/smart_report_herbved_recommendation", request, responseType, true,
                false, false, false, false);
    }
}
