/*
 * Builds the network request that posts an ApiPostRequest to the cart-fetch endpoint and parses
 * the reply as a CartResponse; only code in this package, such as CartRepository, can construct
 * it.
 */
package com.tortarex.main.tortarex.checkout.repository;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.CartResponse;

public final class CartFetchRequest extends NetworkFetchRequest {
    CartFetchRequest(ApiPostRequest apiPostRequest, Class<CartResponse> responseClass) {
            super("customer/account/fetch_cart_v2", apiPostRequest, responseClass, true, false, false, false, false);
        }
}
