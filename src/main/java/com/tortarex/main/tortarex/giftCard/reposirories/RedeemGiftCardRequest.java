/*
 * Binds the value-gift redeem endpoint path to a NetworkFetchRequest, sending the redeem request
 * as body and decoding into ValueGiftRedeemResponse as GiftCardRepository supplies it.
 */
package com.tortarex.main.tortarex.giftCard.reposirories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRedeemRequest;

public final class RedeemGiftCardRequest extends NetworkFetchRequest {
    RedeemGiftCardRequest(ValueGiftRedeemRequest valueGiftRedeemRequest, Class cls) {
        // Both leading flags are true here.
        super("webv1/VoucherApi/redeemValueGiftCard", valueGiftRedeemRequest, cls, true, true, false, false, false);
    }
}
