package com.tortarex.main.tortarex.reports.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.InvoiceResponse;
import com.tortarex.main.tortarex.reports.models.ConsultationModel;
import com.tortarex.main.tortarex.reports.models.InvoiceRequest;
import com.tortarex.main.tortarex.reports.models.ReportList;
import com.tortarex.main.tortarex.ui.repositories.Resource;

/**
 * Process-wide singleton; the private constructor leaves instance as the only object.
 */
public final class ReportRepository {

    /**
     * Created when the class loads, so every caller shares this one repository.
     */
    public static final ReportRepository instance = new ReportRepository();

    private ReportRepository() {
    }

    // Default-argument bridge: bit 1 of the mask selects "" for apiUrl, bit 2 selects null for request.
    public static MutableLiveData getReportList$default(ReportRepository repository, String apiUrl, ApiPostRequest request, int mask, Object marker) {
        return repository.getReportList((mask & 1) != 0 ? "" : apiUrl, (mask & 2) != 0 ? null : request);
    }

    // Default-argument bridge: bit 1 of the mask selects "" for apiUrl, bit 2 selects null for request.
    public static MutableLiveData getConsultation$default(ReportRepository repository, String apiUrl, ApiPostRequest request, int mask, Object marker) {
        return repository.getConsultation((mask & 1) != 0 ? "" : apiUrl, (mask & 2) != 0 ? null : request);
    }

    // Default-argument bridge: bit 1 of the mask selects "" for apiUrl, bit 2 selects null for request.
    public static MutableLiveData getInvoicePdf$default(ReportRepository repository, String apiUrl, InvoiceRequest request, int mask, Object marker) {
        return repository.getInvoicePdf((mask & 1) != 0 ? "" : apiUrl, (mask & 2) != 0 ? null : request);
    }

    /**
     * Each call builds a new ReportSignedUrlRequest and returns its LiveData, so two calls give two
     * separate results. The response is parsed as ReportList.
     */
    public final MutableLiveData<Resource<?>> getReportList(String apiUrl, ApiPostRequest request) {
        return new ReportSignedUrlRequest(request, ReportList.class).getData$app_release();
    }

    /**
     * Builds a new ScheduleConsultationRequest2 on each call. The response class is
     * ConsultationModel.
     */
    public final MutableLiveData<Resource<?>> getConsultation(String apiUrl, ApiPostRequest request) {
        return new ScheduleConsultationRequest2(request, ConsultationModel.class).getData$app_release();
    }

    /**
     * Builds a new InvoicePdfRequest on each call. The response class is InvoiceResponse.
     */
    public final MutableLiveData<Resource<?>> getInvoicePdf(String apiUrl, InvoiceRequest request) {
        return new InvoicePdfRequest(request, InvoiceResponse.class).getData$app_release();
    }

}
