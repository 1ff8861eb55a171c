/*
 * Response holding a status, a message and two integer lists: parameter-count slabs and price
 * slabs.
 */
package com.tortarex.main.tortarex.smartPackagePlanner.models

data class SmartSuggestionsSlabs(
    val status: Boolean,
    val message: String,
    val data: SlabsData
) {
    data class SlabsData(
        val param_slab: ArrayList<Int>,
        val price_slab: ArrayList<Int>
    )
}
