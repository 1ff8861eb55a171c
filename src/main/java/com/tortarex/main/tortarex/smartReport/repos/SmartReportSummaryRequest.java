/*
 * Network request bound to the smart-report evaluation summary endpoint; the package-private
 * constructor forwards the request body and response type to NetworkFetchRequest with fixed flags.
 */
package com.tortarex.main.tortarex.smartReport.repos;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

import org.jetbrains.annotations.NotNull;

public final class SmartReportSummaryRequest extends NetworkFetchRequest {

    SmartReportSummaryRequest(@NotNull ApiPostRequest apiRequest, @NotNull Class data) {
        super("customer/Consumer_api/smartReportEvaluationSummary", apiRequest, data, true, false, false, false, false);
    }

}
