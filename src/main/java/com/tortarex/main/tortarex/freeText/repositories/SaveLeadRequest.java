package com.tortarex.main.tortarex.freeText.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class SaveLeadRequest extends NetworkFetchRequest {
    SaveLeadRequest(ApiPostRequest apiPostRequest, Class cls) {
        // Mask 480 = 32+64+128+256 marks the arguments at zero-based positions five to eight as
        // omitted.
        super("customer/Consumer_api/saveAppLead", apiPostRequest, cls, true, false, false, false, false, null, 480, null);
    }
}
