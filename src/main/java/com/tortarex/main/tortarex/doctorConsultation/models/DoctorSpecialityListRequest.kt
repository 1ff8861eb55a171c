/*
 * Request body that carries only the user id for the speciality list.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class  DoctorSpecialityListRequest(
    val user_id :String
):BaseRequestClass()
