package com.tortarex.main.tortarex.healthInsight.model

import com.tortarex.main.tortarex.product.model.Product

/**
 * The packages suggested for the vitals of a city (health insights vital-package reply).
 */
data class TortarexInsightResponse(
    var status: Boolean = false,
    var message: String? = "",
    var data: Data = Data()
) {

    data class Data(
        var package_detail: ArrayList<Product> = ArrayList()
    )
}
