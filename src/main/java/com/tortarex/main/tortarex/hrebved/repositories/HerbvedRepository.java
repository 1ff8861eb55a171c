/*
 * Single entry point for herbved network work: each method pairs one endpoint call class with the
 * model its response is parsed into and returns the LiveData from getData$app_release. Every call
 * builds a new request object, so the repository itself keeps no state between calls.
 */
package com.tortarex.main.tortarex.hrebved.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.hrebved.models.HerbvedCartResponse;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductHomeModel;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModel;
import com.tortarex.main.tortarex.hrebved.models.HerbvedProductModelNew;
import com.tortarex.main.tortarex.hrebved.models.HerbvedRecommendResponse;

public final class HerbvedRepository {

    /**
     * Sole instance; the private constructor below keeps other code from creating more.
     */
    public static final HerbvedRepository INSTANCE = new HerbvedRepository();

    private HerbvedRepository() {
    }

    public final MutableLiveData getHerbvedProducts(String sort, ApiPostRequest request) {
        // The response is parsed as HerbvedProductModel.
        return new HerbvedProductsCall(request, HerbvedProductModel.class).getData$app_release();
    }

    public final MutableLiveData addToHerbvedCart(String sort, ApiPostRequest request) {
        // The response is parsed as HerbvedCartResponse.
        return new AddToHerbvedCartCall(request, HerbvedCartResponse.class).getData$app_release();
    }

    public final MutableLiveData getHerbvedRecommendations(String sort, ApiPostRequest request) {
        // Goes to the health assessment endpoint; the response is parsed as
        // HerbvedRecommendResponse.
        return new HerbvedRecommendationsCall(request, HerbvedRecommendResponse.class).getData$app_release();
    }

    public final MutableLiveData getHerbvedProductsNew(String sort, ApiPostRequest request) {
        // The response is parsed as HerbvedProductModelNew.
        return new HerbvedProductsNewCall(request, HerbvedProductModelNew.class).getData$app_release();
    }

    public final MutableLiveData getHerbvedProductsHome(String sort, ApiPostRequest request) {
        // The response is parsed as HerbvedProductHomeModel.
        return new HerbvedProductsHomeCall(request, HerbvedProductHomeModel.class).getData$app_release();
    }
}
