/*
 * Holds one scan benefit entry: a drawable resource id with a title and subtitle.
 */
package com.tortarex.main.tortarex.radiology.models

data class ScanBenefitsModel(val image: Int, val title: String, val subTitle: String)
