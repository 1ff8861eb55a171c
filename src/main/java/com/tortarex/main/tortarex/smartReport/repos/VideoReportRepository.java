/*
 * Single shared entry point for the video-report status and update calls. Each method constructs a
 * new request object for its fixed endpoint with the given body and VideoReportResponse as
 * response type, then returns that request's live data, so both calls share one result type.
 */
package com.tortarex.main.tortarex.smartReport.repos;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.smartReport.models.VideoReportResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;

import org.jetbrains.annotations.NotNull;

public final class VideoReportRepository {

    /**
     * The private constructor makes this field the only instance.
     */
    @NotNull
    public static final VideoReportRepository INSTANCE = new VideoReportRepository();

    private VideoReportRepository() {
    }

    @NotNull
    public final MutableLiveData<Resource<VideoReportResponse>> getVideoReportStatus(@NotNull String endpoint, @NotNull ApiPostRequest request) {
        return (MutableLiveData) (new VideoReportStatusRequest(request, VideoReportResponse.class)).getData$app_release();
    }

    @NotNull
    public final MutableLiveData<Resource<VideoReportResponse>> updateVideoReportData(@NotNull String endpoint, @NotNull ApiPostRequest request) {
        // Uses VideoReportUpdateRequest2, which targets the update endpoint; like the status call,
        // the raw cast is unchecked.
        return (MutableLiveData) (new VideoReportUpdateRequest2(request, VideoReportResponse.class)).getData$app_release();
    }

    // Uses an empty endpoint when bit 0 of the mask is set.
    public static MutableLiveData getVideoReportStatus$default(VideoReportRepository repository, String endpoint, ApiPostRequest request, int mask, Object marker) {
        // Only bit 0 is tested: mask 1 or 3 swaps in an empty endpoint, while mask 0 or 2 keeps
        // the caller's.
        if ((mask & 1) != 0) {
            endpoint = "";
        }

        return repository.getVideoReportStatus(endpoint, request);
    }

    // Uses an empty endpoint when bit 0 of the mask is set.
    public static MutableLiveData updateVideoReportData$default(VideoReportRepository repository, String endpoint, ApiPostRequest request, int mask, Object marker) {
        if ((mask & 1) != 0) {
            endpoint = "";
        }

        return repository.updateVideoReportData(endpoint, request);
    }

}
