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

/**
 * Stateless singleton; the private constructor leaves INSTANCE as the only instance.
 */
public final class GiftrRepository {
    public static final GiftrRepository INSTANCE = new GiftrRepository();

    private GiftrRepository() {
    }

    /**
     * Bit 0 of the mask marks the request id as omitted, and it is replaced with an empty string.
     * Other mask bits have no effect.
     */
    public static MutableLiveData getWalletBalance$default(GiftrRepository giftrRepository, String str, GiftrBalanceRequest giftrBalanceRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return giftrRepository.getWalletBalance(str, giftrBalanceRequest);
    }

    /**
     * Same mask rule: bit 0 set turns the request id into an empty string.
     */
    public static MutableLiveData loadWallet$default(GiftrRepository giftrRepository, String str, GiftrBalanceLoadRequest giftrBalanceLoadRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return giftrRepository.loadWallet(str, giftrBalanceLoadRequest);
    }

    public static MutableLiveData generateOtp$default(GiftrRepository giftrRepository, String str, GiftrBalanceRequest giftrBalanceRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return giftrRepository.generateOtp(str, giftrBalanceRequest);
    }

    public static MutableLiveData rechargeWallet$default(GiftrRepository giftrRepository, String str, GiftrRechargeRequest giftrRechargeRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return giftrRepository.rechargeWallet(str, giftrRechargeRequest);
    }

    public static MutableLiveData redeemWallet$default(GiftrRepository giftrRepository, String str, GiftrRedeemRequest giftrRedeemRequest, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return giftrRepository.redeemWallet(str, giftrRedeemRequest);
    }

    /**
     * Each call builds a new request, so every caller observes the LiveData of its own request
     * rather than a shared one.
     */
    public final MutableLiveData getWalletBalance(String requestId, GiftrBalanceRequest apiRequest) {
        WalletBalanceRequest2 walletBalanceRequest2 = new WalletBalanceRequest2(apiRequest, GiftrBalanceResponse.class);
        return walletBalanceRequest2.getData$app_release();
    }

    public final MutableLiveData loadWallet(String requestId, GiftrBalanceLoadRequest apiRequest) {
        WalletLoadRequest walletLoadRequest = new WalletLoadRequest(apiRequest, GiftrLoadWalletResponse.class);
        return walletLoadRequest.getData$app_release();
    }

    /**
     * OTP generation takes the same request type as the balance lookup but posts to a separate
     * endpoint and parses the OTP response.
     */
    public final MutableLiveData generateOtp(String requestId, GiftrBalanceRequest apiRequest) {
        WalletOtpRequest walletOtpRequest = new WalletOtpRequest(apiRequest, GiftrOTPResponse.class);
        return walletOtpRequest.getData$app_release();
    }

    public final MutableLiveData rechargeWallet(String requestId, GiftrRechargeRequest apiRequest) {
        WalletRechargeRequest walletRechargeRequest = new WalletRechargeRequest(apiRequest, GiftrLoadRechargeResponse.class);
        return walletRechargeRequest.getData$app_release();
    }

    /**
     * Redemption uses its own request and response types, separate from recharge and load.
     */
    public final MutableLiveData redeemWallet(String requestId, GiftrRedeemRequest apiRequest) {
        WalletRedeemRequest walletRedeemRequest = new WalletRedeemRequest(apiRequest, GiftrRedeemResponse.class);
        return walletRedeemRequest.getData$app_release();
    }
}
