/*
 * Parcelable model that Gson fills from a scan category response: a status flag, a message and a
 * list of ScanData entries with category id, name, price, image and mapped tests.
 */
package com.tortarex.main.tortarex.scans.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ScanCategoryResponse(
    @field:SerializedName("status") var status: Boolean?,
    @field:SerializedName("message") var message: String? = "",
    @field:SerializedName("data") var data: ArrayList<ScanData>?,
) : Parcelable {

    @Parcelize
    data class ScanData(
        @field:SerializedName("scan_cat_id") var scan_category_id: Int = 0,
        @field:SerializedName("category_name") var category_name: String = "",
        @field:SerializedName("category_price") var price: Int? = 0,
        @field:SerializedName("image") var image: String? = "",
        @field:SerializedName("test_mapped") var test_mapped: ArrayList<TestMappedData>? = null,
    ) : Parcelable
}
