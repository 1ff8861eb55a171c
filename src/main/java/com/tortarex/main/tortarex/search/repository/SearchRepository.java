/*
 * Singleton entry point for search calls. Each method wraps the post body in a fresh endpoint
 * request and returns that request's LiveData, so every call starts its own fetch. The $default
 * bridges put in an empty searchId when bit 0 of the mask is set, then delegate.
 */
package com.tortarex.main.tortarex.search.repository;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.search.models.SearchResultResponse;
import com.tortarex.main.tortarex.search.models.SearchSaveDataResponse;

public final class SearchRepository {
  /**
   * Sole instance; the private constructor keeps callers on this shared object.
   */
  public static final SearchRepository instance = new SearchRepository();

  /**
   * Default-argument bridge: when bit 0 of mask is set, searchId was not supplied and becomes "".
   */
  public static /* synthetic */ MutableLiveData saveSearchData$default(SearchRepository repository, String searchId, ApiPostRequest apiPostRequest, int mask, Object marker) {
    if ((mask & 1) != 0) {
      searchId = "";
    }
    return repository.saveSearchData(searchId, apiPostRequest);
  }

  /**
   * Same default bridge as saveSearchData$default, leading to searchResults instead.
   */
  public static /* synthetic */ MutableLiveData searchResults$default(SearchRepository repository, String searchId, ApiPostRequest apiPostRequest, int mask, Object marker) {
    if ((mask & 1) != 0) {
      searchId = "";
    }
    return repository.searchResults(searchId, apiPostRequest);
  }

  private SearchRepository() {
  }

  /**
   * Each call builds a new request object and returns the LiveData from its getData$app_release.
   */
  public final MutableLiveData saveSearchData(String searchId, ApiPostRequest apiPostRequest) {
    return new SaveSearchRequest(apiPostRequest, SearchSaveDataResponse.class).getData$app_release();
  }

  public final MutableLiveData searchResults(String searchId, ApiPostRequest apiPostRequest) {
    // Replies for this request are parsed as SearchResultResponse.
    return new OpenSearchRequest(apiPostRequest, SearchResultResponse.class).getData$app_release();
  }
}
