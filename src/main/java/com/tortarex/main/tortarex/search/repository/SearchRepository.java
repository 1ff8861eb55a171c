package com.tortarex.main.tortarex.search.repository;

import androidx.lifecycle.x;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.search.models.SearchResultResponse;
import com.tortarex.main.tortarex.search.models.SearchSaveDataResponse;

/**
 * Single shared instance; the constructor is private, so every caller goes through instance.
 */
public final class SearchRepository {
  public static final SearchRepository instance = new SearchRepository();

  /**
   * Default-argument bridge: when bit 0 of i is set, searchId was not supplied and becomes "".
   */
  public static /* synthetic */ x saveSearchData$default(SearchRepository searchRepository, String str, ApiPostRequest apiPostRequest, int i, Object obj) {
    if ((i & 1) != 0) {
      str = "";
    }
    return searchRepository.saveSearchData(str, apiPostRequest);
  }

  public static /* synthetic */ x searchResults$default(SearchRepository searchRepository, String str, ApiPostRequest apiPostRequest, int i, Object obj) {
    if ((i & 1) != 0) {
      str = "";
    }
    return searchRepository.searchResults(str, apiPostRequest);
  }

  private SearchRepository() {
  }

  /**
   * Each call builds a new request object and returns the x from its getData$app_release.
   */
  public final x saveSearchData(String searchId, ApiPostRequest apiPostRequest) {
    return new SaveSearchRequest(apiPostRequest, SearchSaveDataResponse.class).getData$app_release();
  }

  public final x searchResults(String searchId, ApiPostRequest apiPostRequest) {
    return new OpenSearchRequest(apiPostRequest, SearchResultResponse.class).getData$app_release();
  }
}
