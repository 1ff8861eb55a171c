package com.tortarex.main.tortarex.scans.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.scans.repo.ScanRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

/**
 * Scan categories and their tests for the home scan section and the scan sheets.
 */
class ScanViewModel : ViewModel() {

    /**
     * Each call sends a new request; the LiveData moves from loading to success or error.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchScans(request: ApiPostRequest): MutableLiveData<Resource<*>> =
        ScanRepository.instance.getScanCategories("", request) as MutableLiveData<Resource<*>>
}
