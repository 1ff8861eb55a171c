/*
 * Binds the reason-for-test endpoint to NetworkFetchRequest with the request body, response class
 * and five fixed false flags.
 */
package com.tortarex.main.tortarex.ui.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class ReasonsForTestApiRequest extends NetworkFetchRequest {

    ReasonsForTestApiRequest(ApiPostRequest request, Class responseModel) {
        super("customer/Consumer_api/getReasonForTest", request, responseModel, false, false, false, false, false);
    }
}
