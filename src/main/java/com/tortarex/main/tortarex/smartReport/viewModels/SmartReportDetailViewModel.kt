/*
 * Thin ViewModel over the shared VideoReportRepository instance, with no state of its own: each
 * method passes the request straight to the repository and returns its LiveData, which the caller
 * observes for the Resource-wrapped video report result.
 */
package com.tortarex.main.tortarex.smartReport.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.smartReport.models.VideoReportResponse
import com.tortarex.main.tortarex.smartReport.repos.VideoReportRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

class SmartReportDetailViewModel : ViewModel() {
    
    fun fetchReport(request: ApiPostRequest): MutableLiveData<Resource<VideoReportResponse>> {
        return VideoReportRepository.INSTANCE.getVideoReportStatus("", request)
    }

    fun updateVideoReportData(request: ApiPostRequest): MutableLiveData<Resource<VideoReportResponse>> {
        return VideoReportRepository.INSTANCE.updateVideoReportData("", request)
    }
    
}
