/*
 * Network request bound to the video-report update endpoint; the package-private constructor
 * forwards the request body and response type to NetworkFetchRequest with fixed flags.
 */
package com.tortarex.main.tortarex.smartReport.repos;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

import org.jetbrains.annotations.NotNull;

public final class VideoReportUpdateRequest2 extends NetworkFetchRequest {

    VideoReportUpdateRequest2(@NotNull ApiPostRequest apiRequest, @NotNull Class data) {
        super("customer/consumer_api/updateVideoReportData", apiRequest, data, true, false, false, false, false);
    }

}
