package com.tortarex.main.tortarex.reports.repositories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.reports.models.InvoiceRequest;

public final class InvoicePdfRequest extends NetworkFetchRequest {


    InvoicePdfRequest(InvoiceRequest invoiceRequest, Class classType) {
        // Unlike the other requests, the second and third flags are true.
        super("webv1/commonservice/getTrfInvoicePdf", invoiceRequest, classType, true, true, true, false, false);
    }
}
