/*
 * Request naming a file to delete for a given user.
 */
package com.tortarex.main.tortarex.doctorConsultation.models

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class DocumentsDeletionReq(
    var file_id: String? = null,
    var user_id: String
): BaseRequestClass()
