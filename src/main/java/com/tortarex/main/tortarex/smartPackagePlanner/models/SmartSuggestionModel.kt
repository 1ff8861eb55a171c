/*
 * Response with a status flag, a message and one suggested package holding a price, a display
 * message and a corporate name.
 */
package com.tortarex.main.tortarex.smartPackagePlanner.models

import com.tortarex.main.tortarex.product.model.Product

data class SmartSuggestionModel(
    val status: Boolean,
    val message: String,
    val data: SuggestedPackageData
) {

    /**
     * package_list is nullable, so readers must handle a missing product list.
     */
    data class SuggestedPackageData(
        val price: Int,
        val display_message: String,
        val corporate_name: String,
        val package_list: ArrayList<Product>?
    )
}
