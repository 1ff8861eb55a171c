/*
 * Request for a consultation's document for a user, with type set to "invoice" unless the caller
 * supplies another value.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class InvoiceReq(
    var consultation_id: String? = null,
    var user_id: String? = null,
    var type: String = "invoice"
) : BaseRequestClass()
