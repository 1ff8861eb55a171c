/*
 * Request model in which user_id is required, while doctor_id and collection_date may stay null.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class RescheduleSlotRequest(var user_id: String,var doctor_id: String? = null,var collection_date: String? = null) : BaseRequestClass()
