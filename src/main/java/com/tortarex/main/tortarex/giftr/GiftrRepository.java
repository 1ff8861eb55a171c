/*
 * Singleton that starts five wallet calls: balance, load, OTP generation, recharge and redemption.
 * Each call builds its request subclass with the payload and a response class, then returns the
 * MutableLiveData from getData$app_release. Every call creates a new request object, so this class
 * caches and shares nothing between calls. The static $default helpers accept an instance, an
 * optional request id and a bit mask; when bit 0 is set they swap in an empty id before
 * delegating. Balance and OTP generation both take a GiftrBalanceRequest but use different
 * endpoints and response classes.
 */
package com.tortarex.main.tortarex.giftr;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.giftr.model.GiftrBalanceLoadRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceResponse;
import com.tortarex.main.tortarex.giftr.model.GiftrLoadRechargeResponse;
import com.tortarex.main.tortarex.giftr.model.GiftrLoadWalletResponse;
import com.tortarex.main.tortarex.giftr.model.GiftrOTPResponse;
import com.tortarex.main.tortarex.giftr.model.GiftrRechargeRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRedeemRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRedeemResponse;

public final class GiftrRepository {
    /**
     * Only instance, since the constructor is private.
     */
    public static final GiftrRepository INSTANCE = new GiftrRepository();

    private GiftrRepository() {
    }

    public static MutableLiveData getWalletBalance$default(GiftrRepository giftrRepository, String requestId, GiftrBalanceRequest giftrBalanceRequest, int mask, Object marker) {
        // Example: mask 3 gives 3 & 1 = 1, so the id is replaced; mask 0 keeps the caller's id,
        // null included.
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return giftrRepository.getWalletBalance(requestId, giftrBalanceRequest);
    }

    public static MutableLiveData loadWallet$default(GiftrRepository giftrRepository, String requestId, GiftrBalanceLoadRequest giftrBalanceLoadRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return giftrRepository.loadWallet(requestId, giftrBalanceLoadRequest);
    }

    public static MutableLiveData generateOtp$default(GiftrRepository giftrRepository, String requestId, GiftrBalanceRequest giftrBalanceRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return giftrRepository.generateOtp(requestId, giftrBalanceRequest);
    }

    public static MutableLiveData rechargeWallet$default(GiftrRepository giftrRepository, String requestId, GiftrRechargeRequest giftrRechargeRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return giftrRepository.rechargeWallet(requestId, giftrRechargeRequest);
    }

    public static MutableLiveData redeemWallet$default(GiftrRepository giftrRepository, String requestId, GiftrRedeemRequest giftrRedeemRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return giftrRepository.redeemWallet(requestId, giftrRedeemRequest);
    }

    public final MutableLiveData getWalletBalance(String requestId, GiftrBalanceRequest apiRequest) {
        // Uses WalletBalanceRequest2, which posts to the wallet balance endpoint and decodes into
        // GiftrBalanceResponse.
        return new WalletBalanceRequest2(apiRequest, GiftrBalanceResponse.class).getData$app_release();
    }

    public final MutableLiveData loadWallet(String requestId, GiftrBalanceLoadRequest apiRequest) {
        return new WalletLoadRequest(apiRequest, GiftrLoadWalletResponse.class).getData$app_release();
    }

    public final MutableLiveData generateOtp(String requestId, GiftrBalanceRequest apiRequest) {
        // Takes the same payload type as getWalletBalance, but WalletOtpRequest targets the OTP
        // endpoint and decodes into GiftrOTPResponse.
        return new WalletOtpRequest(apiRequest, GiftrOTPResponse.class).getData$app_release();
    }

    public final MutableLiveData rechargeWallet(String requestId, GiftrRechargeRequest apiRequest) {
        return new WalletRechargeRequest(apiRequest, GiftrLoadRechargeResponse.class).getData$app_release();
    }

    public final MutableLiveData redeemWallet(String requestId, GiftrRedeemRequest apiRequest) {
        return new WalletRedeemRequest(apiRequest, GiftrRedeemResponse.class).getData$app_release();
    }
}
