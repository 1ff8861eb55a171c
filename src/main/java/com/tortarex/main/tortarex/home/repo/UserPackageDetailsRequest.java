/*
 * Points NetworkFetchRequest at the userPackageDetailsData endpoint with the given request and
 * response class plus fixed flags. The package-private constructor limits creation to this
 * package.
 */
package com.tortarex.main.tortarex.home.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class UserPackageDetailsRequest extends NetworkFetchRequest {

    UserPackageDetailsRequest(ApiPostRequest request, Class responseClass) {
        super("customer/Consumer_api/userPackageDetailsData", request, responseClass, true, false, false, false, false);
    }

}
