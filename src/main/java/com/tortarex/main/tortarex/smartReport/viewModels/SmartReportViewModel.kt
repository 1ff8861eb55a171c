/*
 * Thin ViewModel over the shared SmartReportSummaryRepository instance, with no state of its own.
 * One method fetches the report summary and the other asks for AI feedback. Both pass the request
 * through unchanged and return the repository's LiveData, which the caller observes for a
 * Resource-wrapped result.
 */
package com.tortarex.main.tortarex.smartReport.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.smartReport.models.ChatReportResponse
import com.tortarex.main.tortarex.smartReport.models.SmartReportSummeryModel
import com.tortarex.main.tortarex.smartReport.repos.SmartReportSummaryRepository
import com.tortarex.main.tortarex.ui.repositories.Resource

class SmartReportViewModel : ViewModel()  {
    
    fun fetchReport(request: ApiPostRequest): MutableLiveData<Resource<SmartReportSummeryModel>> {
        return SmartReportSummaryRepository.INSTANCE.getSummary("", request)
    }

    fun getAiFeedback(request: ApiPostRequest): MutableLiveData<Resource<ChatReportResponse>> {
        return SmartReportSummaryRepository.INSTANCE.getAiFeedback("", request)
    }
    
}
