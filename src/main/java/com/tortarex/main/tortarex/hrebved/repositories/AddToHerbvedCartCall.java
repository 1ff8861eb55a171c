/*
 * Fixes the herbved add-to-cart endpoint path and forwards the request, response class and five
 * fixed flags to NetworkFetchRequest.
 */
package com.tortarex.main.tortarex.hrebved.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class AddToHerbvedCartCall extends NetworkFetchRequest {
    /**
     * Package-private, so only classes in this package, such as HerbvedRepository, can create it.
     */
    AddToHerbvedCartCall(ApiPostRequest request, Class responseType) {
        super("webv1/ShopRecommendation/Add_to_herbved_cart", request, responseType, true,
                false, false, false, false);
    }
}
