package com.tortarex.main.tortarex.smartReport.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.smartReport.repos.VideoReportRepository

/**
 * Holds no state of its own. Both calls pass the request straight to VideoReportRepository, one
 * reading status and one updating data.
 */
class SmartReportDetailViewModel : ViewModel() {
    
    fun fetchReport(request: ApiPostRequest): x<String> {
        return VideoReportRepository.getVideoReportStatus(request = request)
    }

    fun fetchReportDetails(request: ApiPostRequest): x<String> {
        return VideoReportRepository.updateVideoReportData(request = request)
    }
    
}
