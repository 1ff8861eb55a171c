/*
 * Binds the symptom-booking-data endpoint to NetworkFetchRequest with the request body, response
 * class and five fixed flags, only the first true.
 */
package com.tortarex.main.tortarex.ui.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class SymptomBookingDataApiRequest extends NetworkFetchRequest {

    SymptomBookingDataApiRequest(ApiPostRequest request, Class responseModel) {
        super("customer/Consumer_api/getSymptomBookingData", request, responseModel, true, false, false, false, false);
    }
}
