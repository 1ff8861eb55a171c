/*
 * Posts an ApiPostRequest to the customer/account/apply_coupon endpoint through
 * NetworkFetchRequest, naming the response class and passing fixed flags.
 */
package com.tortarex.main.tortarex.corporateRegistration.repositories;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class ApplyCouponRequest extends NetworkFetchRequest {

    ApplyCouponRequest(ApiPostRequest request, Class responseClass) {
        super("customer/account/apply_coupon", request, responseClass, true, false, false, false, false);
    }
}
