/*
 * Request holding an optional user id and doctor id, both null by default.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DoctorDetailRequest(
    var user_id: String?=null,
    var doctor_id: String?=null
): BaseRequestClass() {
}
