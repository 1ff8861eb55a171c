/*
 * Binds the city-or-state present-status endpoint path to NetworkFetchRequest with fixed flags;
 * the caller supplies the POST body and the class the reply is parsed into.
 */
package com.tortarex.main.tortarex.healthInsight.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class CityStatePresentStatusRequest extends NetworkFetchRequest {
    /**
     * Package-private, so only the repository in this package can build it.
     */
    CityStatePresentStatusRequest(ApiPostRequest params, Class responseClass) {
        super("customer/consumer_api/get_city_or_state_present_status", params, responseClass, true, false, false, false, false);
    }
}
