/*
 * Binds the free-text static data endpoint path to a NetworkFetchRequest; FreeTextRepository
 * supplies the request body and FreeTextStaticResponse as the response class.
 */
package com.tortarex.main.tortarex.freeText.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class StaticDataRequest extends NetworkFetchRequest {
    StaticDataRequest(ApiPostRequest apiPostRequest, Class cls) {
        super("customer/Consumer_api/askAnythingStaticData", apiPostRequest, cls, true, false, false, false, false);
    }
}
