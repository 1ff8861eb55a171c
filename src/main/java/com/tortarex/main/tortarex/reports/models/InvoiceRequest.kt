/*
 * Holds an optional order id and user id, each null unless set.
 */
package com.tortarex.main.tortarex.reports.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class InvoiceRequest(
    var order_id : String ? = null,
    var user_id: String ? = null
) : BaseRequestClass()
