/*
 * Hands out one shared repository through INSTANCE; fetchCart builds a CartFetchRequest for the
 * given body and returns the LiveData it exposes, which callers observe for Resource<CartResponse>
 * updates.
 */
package com.tortarex.main.tortarex.checkout.repository;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;

public final class CartRepository {

    public static final CartRepository INSTANCE = new CartRepository();

    private CartRepository() {
    }

    public MutableLiveData<Resource<CartResponse>> fetchCart(String url, ApiPostRequest apiPostRequest) {
        return (MutableLiveData) new CartFetchRequest(apiPostRequest, CartResponse.class).getData$app_release();
    }

    /**
     * Lets callers omit url, e.g. CartViewModel passes null with mask 1, so url becomes an empty
     * string before fetchCart runs; marker is not read.
     */
    public static MutableLiveData<Resource<CartResponse>> fetchCart$default(CartRepository cartRepository, String url, ApiPostRequest apiPostRequest, int mask, Object marker) {
        // Only bit 0 of the mask is read: when set, url takes its default before delegating.
        if ((mask & 1) != 0) {
            url = "";
        }
        return cartRepository.fetchCart(url, apiPostRequest);
    }
}
