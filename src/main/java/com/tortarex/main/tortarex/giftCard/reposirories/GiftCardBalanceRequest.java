/*
 * Binds the value-gift balance endpoint path to a NetworkFetchRequest, sending the balance request
 * as body and decoding into the class that GiftCardRepository supplies.
 */
package com.tortarex.main.tortarex.giftCard.reposirories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftBalanceRequest;

public final class GiftCardBalanceRequest extends NetworkFetchRequest {
    GiftCardBalanceRequest(ValueGiftBalanceRequest valueGiftBalanceRequest, Class cls) {
        // Both leading flags are true here.
        super("webv1/VoucherApi/getValueGiftBalance", valueGiftBalanceRequest, cls, true, true, false, false, false);
    }
}
