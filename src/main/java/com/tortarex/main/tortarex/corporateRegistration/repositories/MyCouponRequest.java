/*
 * Posts an ApiPostRequest to the customer/account/my_coupon endpoint through NetworkFetchRequest,
 * with the given response class and fixed flags.
 */
package com.tortarex.main.tortarex.corporateRegistration.repositories;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class MyCouponRequest extends NetworkFetchRequest {

    MyCouponRequest(ApiPostRequest request, Class responseClass) {
        super("customer/account/my_coupon", request, responseClass, true, false, false, false, false);
    }
}
