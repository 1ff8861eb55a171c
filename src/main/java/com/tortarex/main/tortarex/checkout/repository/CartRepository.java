package com.tortarex.main.tortarex.checkout.repository;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;

/**
 * Stateless holder of the cart fetch call; the private constructor leaves INSTANCE as the only
 * instance.
 */
public final class CartRepository {

    public static final CartRepository INSTANCE = new CartRepository();

    private CartRepository() {
    }

    /**
     * Each call builds a new CartFetchRequest, so nothing is cached here between calls.
     */
    public MutableLiveData<Resource<CartResponse>> fetchCart(String str, ApiPostRequest apiPostRequest) {
        return (MutableLiveData) new CartFetchRequest(apiPostRequest, CartResponse.class).getData$app_release();
    }

    public static MutableLiveData<Resource<CartResponse>> fetchCart$default(CartRepository cartRepository, String str, ApiPostRequest apiPostRequest, int i, Object obj) {
        // Only bit 0 of the mask is read: when set, str takes its default before delegating.
        if ((i & 1) != 0) {
            str = "";
        }
        return cartRepository.fetchCart(str, apiPostRequest);
    }
}
