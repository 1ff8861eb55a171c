/*
 * ViewModel that forwards balance, redeem and cancel requests to GiftCardRepository and returns
 * the repository's MutableLiveData for the screen to observe; it keeps no state of its own.
 */
package com.tortarex.main.tortarex.giftCard.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRemoveRequest;
import com.tortarex.main.tortarex.giftCard.reposirories.GiftCardRepository;

public final class GiftCardViewModel extends ViewModel {
    public final MutableLiveData fetchBalance(ValueGiftBalanceRequest valueGiftBalanceRequest) {
        // Mask 1 marks the request id as omitted, so the null passed here is replaced by an empty
        // string instead of reaching fetchBalance.
        return GiftCardRepository.fetchBalance$default(GiftCardRepository.INSTANCE, null, valueGiftBalanceRequest, 1, null);
    }

    public final MutableLiveData redeemGiftCard(ValueGiftRedeemRequest valueGiftRedeemRequest) {
        return GiftCardRepository.redeemGiftCard$default(GiftCardRepository.INSTANCE, null, valueGiftRedeemRequest, 1, null);
    }

    public final MutableLiveData cancelGiftCard(ValueGiftRemoveRequest valueGiftRemoveRequest) {
        return GiftCardRepository.cancelGiftCard$default(GiftCardRepository.INSTANCE, null, valueGiftRemoveRequest, 1, null);
    }
}
