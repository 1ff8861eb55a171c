/*
 * Defines the request that posts an ApiPostRequest to the scan-category test listing path and
 * parses the reply into the class passed in. ScanRepository builds one per call.
 */
package com.tortarex.main.tortarex.scans.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class ScanCategoryRequest2 extends NetworkFetchRequest {
    ScanCategoryRequest2(ApiPostRequest apiPostRequest, Class classType) {
        // Same flag set as the report list and consultation requests.
        super("customer/consumer_api/get_scan_category_test_listing", apiPostRequest, classType, true, false, false, false, false);
    }
}
