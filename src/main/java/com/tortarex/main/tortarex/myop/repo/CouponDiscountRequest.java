/*
 * Posts the given request to a fixed coupon-discount path and parses the reply into responseClass,
 * with only the first of the five flags set. The package-private constructor limits creation to
 * this package.
 */
package com.tortarex.main.tortarex.myop.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class CouponDiscountRequest extends NetworkFetchRequest {
    CouponDiscountRequest(ApiPostRequest request, Class responseClass) {
        super("customer/Consumer_api/get_coupon_product_cust_wise_discount", request, responseClass,
                true, false, false, false,
                false);
    }
}
