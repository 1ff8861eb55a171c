/*
 * Posts the given request to the complete-cart deletion path under customer/Account and parses the
 * reply into responseClass, with the first of five flags set and the rest cleared.
 */
package com.tortarex.main.tortarex.myop.repo;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;

public final class CustomerRequest extends NetworkFetchRequest {
    CustomerRequest(ApiPostRequest request, Class responseClass) {
        super("customer/Account/delete_complete_cart", request, responseClass,
                true, false, false, false,
                false);
    }
}
