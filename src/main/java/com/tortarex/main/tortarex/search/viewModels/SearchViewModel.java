/*
 * Exposes the two search calls to the UI. It passes mask 1 to the repository's default bridges, so
 * searchId becomes an empty string, and each call returns fresh LiveData from a new request.
 */
package com.tortarex.main.tortarex.search.viewModels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.search.repository.SearchRepository;
import com.tortarex.main.tortarex.ui.repositories.Resource;

public final class SearchViewModel extends ViewModel {
  public final MutableLiveData<Resource<?>> searchResults(ApiPostRequest apiPostRequest) {
    return SearchRepository.searchResults$default(SearchRepository.instance, null, apiPostRequest, 1, null);
  }

  public final MutableLiveData<Resource<?>> saveSearchData(ApiPostRequest apiPostRequest) {
    return SearchRepository.saveSearchData$default(SearchRepository.instance, null, apiPostRequest, 1, null);
  }
}
