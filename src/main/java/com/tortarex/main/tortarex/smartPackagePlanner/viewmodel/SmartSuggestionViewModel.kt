/*
 * Passes the params straight to SmartSuggestionRepository and keeps no result. Each call therefore
 * starts a new request and returns a new LiveData, so calling it again after a configuration
 * change repeats the request instead of reusing an earlier answer.
 */
package com.tortarex.main.tortarex.smartPackagePlanner.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionModel
import com.tortarex.main.tortarex.smartPackagePlanner.models.SmartSuggestionsSlabs
import com.tortarex.main.tortarex.smartPackagePlanner.repository.SmartSuggestionRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

class SmartSuggestionViewModel : ViewModel() {

    fun fetchSlabs(params: HashMap<String, String>): MutableLiveData<Resource<SmartSuggestionsSlabs>> {
        return SmartSuggestionRepository.fetchSmartSuggestionsSlabs(params)
    }

    fun fetchSuggestions(params: HashMap<String, String>): MutableLiveData<Resource<SmartSuggestionModel>> {
        return SmartSuggestionRepository.fetchSmartSuggestions(params)
    }

}
