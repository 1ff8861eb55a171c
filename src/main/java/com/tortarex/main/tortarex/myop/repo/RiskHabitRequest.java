/*
 * Posts the request to whatever path the caller supplies and parses the reply into responseClass.
 * All five flags are cleared, unlike in the fixed-path request classes.
 */
package com.tortarex.main.tortarex.myop.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class RiskHabitRequest extends NetworkFetchRequest {
    RiskHabitRequest(String paramUrl, ApiPostRequest request, Class responseClass) {
        super(paramUrl, request, responseClass,
                false, false, false,
                false, false);
    }
}
