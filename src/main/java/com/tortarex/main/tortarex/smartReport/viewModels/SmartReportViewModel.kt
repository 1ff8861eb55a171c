package com.tortarex.main.tortarex.smartReport.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.smartReport.repos.SmartReportSummaryRepository

/**
 * Holds no state of its own. Each call hands the request straight to SmartReportSummaryRepository
 * and returns its result unchanged.
 */
class SmartReportViewModel : ViewModel()  {
    
    fun fetchReport(request: ApiPostRequest): x<String> {
        return SmartReportSummaryRepository.getSummary(request = request)
    }

    fun fetchReportDetails(request: ApiPostRequest): x<String> {
        return SmartReportSummaryRepository.getAiFeedback(request = request)
    }
    
}
