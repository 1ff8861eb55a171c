/*
 * Request model carrying only the consultation id, which defaults to null.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class RescheduleSlotDone(var consultation_id: String? = null): BaseRequestClass()
