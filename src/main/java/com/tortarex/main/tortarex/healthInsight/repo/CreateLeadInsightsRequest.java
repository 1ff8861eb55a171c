/*
 * Binds the lead-creation endpoint for health insights to NetworkFetchRequest with fixed flags;
 * the caller supplies the body and the class used to parse the reply.
 */
package com.tortarex.main.tortarex.healthInsight.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class CreateLeadInsightsRequest extends NetworkFetchRequest {
    CreateLeadInsightsRequest(ApiPostRequest params, Class responseClass) {
        super("customer/consumer_api/create_lead_health_insights", params, responseClass, true, false, false, false, false);
    }
}
