package com.tortarex.main.tortarex.corporateRegistration.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tortarex.main.tortarex.product.model.Product
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

/**
 * The packages a verified corporate user may book, with the corporate coupon that applies to them.
 */
data class CorporatePackageResponse(
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) {
    /**
     * price_show 1 shows the price after the coupon's percentage beside the struck list price.
     */
    @Parcelize
    data class Data(
        @SerializedName("package_details") val package_details: ArrayList<Product> = arrayListOf(),
        @SerializedName("coupon_data") val coupon_data: CouponData? = null,
        @SerializedName("price_show") val price_show: Int = 0
    ) : Parcelable

    @Parcelize
    data class CouponData(
        @SerializedName("coupon_code") val coupon_code: String? = null,
        @SerializedName("co_percentage_value") val co_percentage_value: Int = 0
    ) : Parcelable
}
