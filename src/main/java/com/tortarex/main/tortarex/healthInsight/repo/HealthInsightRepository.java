/*
 * A single shared repository that turns each of four health insight calls into a new request
 * object and returns that request's LiveData. Each instance method builds a fresh request, so
 * every call starts its own network fetch and hands back its own LiveData for the caller to
 * observe. The four static helpers take the repository, a tag, the body and a bitmask, and forward
 * to the matching instance method after applying the tag rule described on them.
 */
package com.tortarex.main.tortarex.healthInsight.repo;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.healthInsight.model.HealthCityResponse;
import com.tortarex.main.tortarex.healthInsight.model.HealthInsightStatusResponse;
import com.tortarex.main.tortarex.healthInsight.model.TortarexInsightResponse;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class HealthInsightRepository {

    /**
     * The private constructor makes this the only instance.
     */
    public static final HealthInsightRepository INSTANCE = new HealthInsightRepository();

    /**
     * Entry point for calls that omit the tag. When bit 0 of mask is set, requestTag becomes an
     * empty tag before forwarding. Other bits and marker are ignored.
     */
    public static MutableLiveData fetchHealthInsights$default(HealthInsightRepository healthInsightRepository, String requestTag, ApiPostRequest apiPostRequest, int mask, Object marker) {
        // A mask of 1 or 3 replaces the tag with an empty one; a mask of 0 or 2 keeps the caller's
        // tag.
        if ((mask & 1) != 0) {
            requestTag = "";
        }
        return healthInsightRepository.fetchHealthInsights(requestTag, apiPostRequest);
    }

    /**
     * Same tag-defaulting rule as fetchHealthInsights$default: bit 0 set replaces requestTag.
     */
    public static MutableLiveData getCityPresentStatus$default(HealthInsightRepository healthInsightRepository, String requestTag, ApiPostRequest apiPostRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestTag = "";
        }
        return healthInsightRepository.getCityPresentStatus(requestTag, apiPostRequest);
    }

    /**
     * Same tag-defaulting rule: bit 0 set replaces requestTag before forwarding.
     */
    public static MutableLiveData createLeadInsights$default(HealthInsightRepository healthInsightRepository, String requestTag, ApiPostRequest apiPostRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestTag = "";
        }
        return healthInsightRepository.createLeadInsights(requestTag, apiPostRequest);
    }

    /**
     * Same tag-defaulting rule: bit 0 set replaces requestTag before forwarding.
     */
    public static MutableLiveData getCityInsights$default(HealthInsightRepository healthInsightRepository, String requestTag, ApiPostRequest apiPostRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestTag = "";
        }
        return healthInsightRepository.getCityInsights(requestTag, apiPostRequest);
    }

    private HealthInsightRepository() {
    }

    /**
     * Parses the vital-package endpoint reply into TortarexInsightResponse.
     */
    public final MutableLiveData fetchHealthInsights(String requestTag, ApiPostRequest healthInsightsParams) {
        return (new HealthInsightsVitalPackageRequest(healthInsightsParams, TortarexInsightResponse.class)).getData$app_release();
    }

    /**
     * The reply is parsed into HealthInsightStatusResponse.
     */
    public final MutableLiveData getCityPresentStatus(String requestTag, ApiPostRequest healthInsightsParams) {
        return (new CityStatePresentStatusRequest(healthInsightsParams, HealthInsightStatusResponse.class)).getData$app_release();
    }

    /**
     * Lead creation and city insights reach different paths but both parse their replies into
     * HealthCityResponse.
     */
    public final MutableLiveData createLeadInsights(String requestTag, ApiPostRequest healthInsightsParams) {
        return (new CreateLeadInsightsRequest(healthInsightsParams, HealthCityResponse.class)).getData$app_release();
    }

    public final MutableLiveData getCityInsights(String requestTag, ApiPostRequest healthInsightsParams) {
        return (new HealthCityInsightsRequest(healthInsightsParams, HealthCityResponse.class)).getData$app_release();
    }
}
