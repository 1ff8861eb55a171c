/*
 * Banner background response with a status, a message and one BannerData; all of its fields are
 * nullable, and action and action_data can be reassigned.
 */
package com.tortarex.main.tortarex.models

data class BackgroundModelClass(
        val status: Boolean,
        val message: String,
        val data: BannerData
) {
    data class BannerData(
            val primary_bg_image: String?,
            val secondary_bg_image: String?,
            val theme: String?,
            val background: String?,
            var action: String?,
            val aspect_ratio: String?,
            var action_data: String?,
            val webView: Boolean?
    )
}
