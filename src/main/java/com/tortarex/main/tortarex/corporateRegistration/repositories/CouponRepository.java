/*
 * Turns coupon calls into network requests through one shared instance. applyCoupon builds an
 * ApplyCouponRequest that parses into CouponResponse, and fetchMyCoupons builds a MyCouponRequest
 * that parses into CouponModel. Each returns the MutableLiveData that its request exposes through
 * getData$app_release. The static $default helpers fill in an omitted first argument and then
 * delegate to the matching instance method.
 */
package com.tortarex.main.tortarex.corporateRegistration.repositories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.corporateRegistration.model.CouponModel;
import com.tortarex.main.tortarex.home.models.ApiPostRequest;
import com.tortarex.main.tortarex.models.CouponResponse;
import com.tortarex.main.tortarex.ui.repositories.Resource;

public final class CouponRepository {
    /**
     * The private constructor below keeps this the only instance.
     */
    public static final CouponRepository INSTANCE = new CouponRepository();

    private CouponRepository() {
    }

    /**
     * Bit 0 of mask marks the first argument as omitted. In that case it becomes "" before the
     * call is delegated.
     */
    public static MutableLiveData applyCoupon$default(CouponRepository couponRepository, String requestTag, ApiPostRequest apiPostRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestTag = "";
        }
        return couponRepository.applyCoupon(requestTag, apiPostRequest);
    }

    /**
     * Follows the same mask rule as applyCoupon$default: a mask of 1 turns requestTag into "", and
     * a mask of 0 keeps the caller's value.
     */
    public static MutableLiveData fetchMyCoupons$default(CouponRepository couponRepository, String requestTag, ApiPostRequest apiPostRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestTag = "";
        }
        return couponRepository.fetchMyCoupons(requestTag, apiPostRequest);
    }

    public final MutableLiveData applyCoupon(String requestTag, ApiPostRequest apiPostRequest) {
        return new ApplyCouponRequest(apiPostRequest, CouponResponse.class).getData$app_release();
    }

    /**
     * Each call constructs a new MyCouponRequest, and the returned LiveData comes from that
     * request.
     */
    public final MutableLiveData<Resource<?>> fetchMyCoupons(String requestTag, ApiPostRequest apiPostRequest) {
        return new MyCouponRequest(apiPostRequest, CouponModel.class).getData$app_release();
    }
}
