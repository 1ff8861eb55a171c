package com.tortarex.main.tortarex.healthInsight.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

/**
 * Posts params to the vital-package insights endpoint. The constructor is package-private, so only
 * this package creates it.
 */
public final class HealthInsightsVitalPackageRequest extends NetworkFetchRequest {
    HealthInsightsVitalPackageRequest(ApiPostRequest params, Class responseClass) {
        // Flags match the other three insight requests; only the path
        // differs.
        super("customer/consumer_api/get_health_insights_vital_package", params, responseClass, true, false, false, false, false);
    }
}
