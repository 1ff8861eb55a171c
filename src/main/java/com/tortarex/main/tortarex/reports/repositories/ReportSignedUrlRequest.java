package com.tortarex.main.tortarex.reports.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class ReportSignedUrlRequest extends NetworkFetchRequest {


    ReportSignedUrlRequest(ApiPostRequest apiPostRequest, Class classType) {
        // Same flag set as the consultation and scan-category requests. Only the
        // path differs.
        super("customer/account/getReportSignedUrl", apiPostRequest, classType, true, false, false, false, false);
    }
}
