package com.tortarex.main.tortarex.scans.repo;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.scans.models.ScanCategoryResponse;

public final class ScanRepository {

    /**
     * Single shared instance, created at class load.
     */
    public static final ScanRepository instance = new ScanRepository();

    private ScanRepository() {
    }

    // Default-argument bridge: bit 1 of the mask selects "" for url.
    public static MutableLiveData getScanCategories$default(ScanRepository repository, String url, ApiPostRequest request, int mask, Object marker) {
        // Bit 2 of the mask is not checked, so request always passes through unchanged.
        return repository.getScanCategories((mask & 1) != 0 ? "" : url, request);
    }

    /**
     * Builds a new ScanCategoryRequest2 on each call and returns its LiveData. The response is parsed as
     * ScanCategoryResponse.
     */
    public final MutableLiveData getScanCategories(String url, ApiPostRequest request) {
        return new ScanCategoryRequest2(request, ScanCategoryResponse.class).getData$app_release();
    }

}
