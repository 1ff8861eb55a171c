/*
 * Fixes the getHealthAssessment endpoint path and forwards the request, response class and five
 * fixed flags to NetworkFetchRequest for herbved recommendations.
 */
package com.tortarex.main.tortarex.hrebved.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class HerbvedRecommendationsCall extends NetworkFetchRequest {
    /**
     * Package-private, so only classes in this package, such as HerbvedRepository, can create it.
     */
    HerbvedRecommendationsCall(ApiPostRequest request, Class responseType) {
        super("customer/account/getHealthAssessment", request, responseType, true,
                false, false, false, false);
    }
}
