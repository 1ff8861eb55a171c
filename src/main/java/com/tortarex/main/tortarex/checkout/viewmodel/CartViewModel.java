/*
 * Gives the UI a cart fetch: each call forwards the request body to the shared CartRepository,
 * with mask 1 letting url default to an empty string, and returns the LiveData to observe.
 */
package com.tortarex.main.tortarex.checkout.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.checkout.repository.CartRepository;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.CartResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;

public final class CartViewModel extends ViewModel {
    public final MutableLiveData<Resource<CartResponse>> fetchCart(ApiPostRequest apiPostRequest) {
        return CartRepository.fetchCart$default(CartRepository.INSTANCE, null, apiPostRequest, 1, null);
    }
}
