/*
 * Singleton that starts three value-gift-card calls: balance, redeem and cancel. Each call builds
 * the matching request subclass with the payload and a response class, then returns the
 * MutableLiveData from its getData$app_release. GiftCardViewModel calls it through the static
 * $default helpers, which substitute an empty request id when bit 0 of the mask is set. No state
 * is kept between calls.
 */
package com.tortarex.main.tortarex.giftCard.reposirories;

import androidx.lifecycle.MutableLiveData;

import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceResponse;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRemoveRequest;

public final class GiftCardRepository {
    public static final GiftCardRepository INSTANCE = new GiftCardRepository();

    private GiftCardRepository() {
    }

    public static MutableLiveData fetchBalance$default(GiftCardRepository giftCardRepository, String requestId, ValueGiftBalanceRequest valueGiftBalanceRequest, int mask, Object marker) {
        // The view model passes null with mask 1: 1 & 1 = 1, so null becomes an empty string
        // before the instance method runs.
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return giftCardRepository.fetchBalance(requestId, valueGiftBalanceRequest);
    }

    public static MutableLiveData redeemGiftCard$default(GiftCardRepository giftCardRepository, String requestId, ValueGiftRedeemRequest valueGiftRedeemRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return giftCardRepository.redeemGiftCard(requestId, valueGiftRedeemRequest);
    }

    public static MutableLiveData cancelGiftCard$default(GiftCardRepository giftCardRepository, String requestId, ValueGiftRemoveRequest valueGiftRemoveRequest, int mask, Object marker) {
        if ((mask & 1) != 0) {
            requestId = "";
        }
        return giftCardRepository.cancelGiftCard(requestId, valueGiftRemoveRequest);
    }

    public final MutableLiveData fetchBalance(String requestId, ValueGiftBalanceRequest apiRequest) {
        // Builds a fresh request on every call and returns its holder unchanged.
        return new GiftCardBalanceRequest(apiRequest, ValueGiftBalanceResponse.class).getData$app_release();
    }

    public final MutableLiveData redeemGiftCard(String requestId, ValueGiftRedeemRequest apiRequest) {
        return new RedeemGiftCardRequest(apiRequest, ValueGiftRedeemResponse.class).getData$app_release();
    }

    public final MutableLiveData cancelGiftCard(String requestId, ValueGiftRemoveRequest apiRequest) {
        return new CancelGiftCardRequest(apiRequest, ValueGiftBalanceResponse.class).getData$app_release();
    }
}
