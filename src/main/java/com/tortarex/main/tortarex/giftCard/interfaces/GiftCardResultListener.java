/*
 * Callback pair for gift-card results: one receives a balance response alongside a balance
 * request, the other a redeem response, an int and a balance request.
 */
package com.tortarex.main.tortarex.giftCard.interfaces;

import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceResponse;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemResponse;

public interface GiftCardResultListener {
    void onBalanceLoaded(ValueGiftBalanceResponse valueGiftBalanceResponse, ValueGiftBalanceRequest valueGiftBalanceRequest);

    void onRedeemed(ValueGiftRedeemResponse valueGiftRedeemResponse, int i, ValueGiftBalanceRequest valueGiftBalanceRequest);
}
