/*
 * Points NetworkFetchRequest at the checkB2BinNonServiceableCity endpoint with the given request
 * and response class plus fixed flags. The package-private constructor limits creation to this
 * package.
 */
package com.tortarex.main.tortarex.home.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class NonServiceableCityRequest extends NetworkFetchRequest {

    NonServiceableCityRequest(ApiPostRequest request, Class responseClass) {
        super("customer/Consumer_api/checkB2BinNonServiceableCity", request, responseClass, true, false, false, false, false);
    }
}
