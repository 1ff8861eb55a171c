/*
 * Bundles a user id, file name, source path and JSON text, each nullable and defaulting to null.
 */
package com.tortarex.main.tortarex.dietPlanner.model

import com.tortarex.main.tortarex.home.models.BaseRequestClass

data class UploadDietRequest(

    var user_id: String? = null,
    var filename:String? = null,
    var sourcePath: String? = null,
    var jsonData:String? = null

) : BaseRequestClass()
