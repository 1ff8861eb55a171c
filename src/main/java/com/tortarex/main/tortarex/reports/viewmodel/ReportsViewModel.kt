/*
 * Exposes report actions to screens by forwarding consultation, report-list and invoice requests
 * to the shared ReportRepository instance. It keeps no state of its own and returns whatever each
 * repository call returns.
 */
package com.tortarex.main.tortarex.reports.viewmodel

import androidx.lifecycle.ViewModel
import com.tortarex.main.tortarex.home.models.ApiPostRequest
import com.tortarex.main.tortarex.reports.models.InvoiceRequest
import com.tortarex.main.tortarex.reports.repositories.ReportRepository

class ReportsViewModel : ViewModel() {

    fun scheduleConsultation(request: ApiPostRequest) = ReportRepository.instance.getConsultation("", request)

    fun fetchReport(request: ApiPostRequest) = ReportRepository.instance.getReportList("", request)

    fun fetchInvoice(request: InvoiceRequest) = ReportRepository.instance.getInvoicePdf("", request)

}
