/*
 * Passes the b2bLeadForUser endpoint path, the request, the response class and fixed flag values
 * to NetworkFetchRequest. The constructor is package-private, so only this package can create it.
 */
package com.tortarex.main.tortarex.home.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class B2bLeadRequest extends NetworkFetchRequest {


    B2bLeadRequest(ApiPostRequest request, Class responseClass) {
        super("customer/Consumer_api/b2bLeadForUser", request, responseClass, true, false, false, false, false);
    }
}
