/*
 * Binds the lead-saving endpoint path to a NetworkFetchRequest; FreeTextRepository supplies the
 * request body and FreeTextFeedbackResponse as the class to decode into.
 */
package com.tortarex.main.tortarex.freeText.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class SaveLeadRequest extends NetworkFetchRequest {
    SaveLeadRequest(ApiPostRequest apiPostRequest, Class cls) {
        super("customer/Consumer_api/saveAppLead", apiPostRequest, cls, true, false, false, false, false);
    }
}
