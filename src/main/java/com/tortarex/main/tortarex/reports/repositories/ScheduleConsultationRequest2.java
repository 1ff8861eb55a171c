package com.tortarex.main.tortarex.reports.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class ScheduleConsultationRequest2 extends NetworkFetchRequest {


    ScheduleConsultationRequest2(ApiPostRequest apiPostRequest, Class classType) {
        // Same flag set as the signed-url and scan-category requests. Only the
        // path differs.
        super("webv1/web_api/scheduleConsultation", apiPostRequest, classType, true, false, false, false, false);
    }
}
