/*
 * Holds one risk's name, category and reasons with the same fields as CategoryRisk, though here
 * reasons may be null and nothing carries serialization annotations.
 */
package com.tortarex.main.tortarex.hrebved.models

data class RisksDetailsModel(
    var riskName: String?,
    var category: String?,
    var reasons: ArrayList<String>?
)
