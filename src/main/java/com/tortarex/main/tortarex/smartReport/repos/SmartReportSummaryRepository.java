/*
 * Single shared entry point for the smart-report summary and AI-feedback calls. Each getter builds
 * a new request object for its fixed endpoint, hands it the request body and response type, and
 * returns that request's live data cast to the typed result.
 */
package com.tortarex.main.tortarex.smartReport.repos;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.smartReport.models.ChatReportResponse;
import com.tortarex.main.tortarex.smartReport.models.SmartReportSummeryModel;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import org.jetbrains.annotations.NotNull;

public final class SmartReportSummaryRepository {

    /**
     * The private constructor makes this field the only instance.
     */
    @NotNull
    public static final SmartReportSummaryRepository INSTANCE = new SmartReportSummaryRepository();

    private SmartReportSummaryRepository() {
    }

    @NotNull
    public final MutableLiveData<Resource<SmartReportSummeryModel>> getSummary(@NotNull String endpoint, @NotNull ApiPostRequest request) {
        // The raw cast turns the request's live data into the declared generic type without any
        // runtime check of the element type.
        return (MutableLiveData) (new SmartReportSummaryRequest(request, SmartReportSummeryModel.class)).getData$app_release();
    }

    @NotNull
    public final MutableLiveData<Resource<ChatReportResponse>> getAiFeedback(@NotNull String endpoint, @NotNull ApiPostRequest request) {
        return (MutableLiveData) (new AiFeedbackRequest(request, ChatReportResponse.class)).getData$app_release();
    }

    // Uses an empty endpoint when bit 0 of the mask is set.
    public static MutableLiveData getSummary$default(SmartReportSummaryRepository repository, String endpoint, ApiPostRequest request, int mask, Object marker) {
        // Only bit 0 is tested: mask 1 replaces the caller's endpoint with an empty string, mask 0
        // keeps it, and mask 2 behaves like 0.
        if ((mask & 1) != 0) {
            endpoint = "";
        }

        return repository.getSummary(endpoint, request);
    }

    // Uses an empty endpoint when bit 0 of the mask is set.
    public static MutableLiveData getAiFeedback$default(SmartReportSummaryRepository repository, String endpoint, ApiPostRequest request, int mask, Object marker) {
        if ((mask & 1) != 0) {
            endpoint = "";
        }

        return repository.getAiFeedback(endpoint, request);
    }

}
