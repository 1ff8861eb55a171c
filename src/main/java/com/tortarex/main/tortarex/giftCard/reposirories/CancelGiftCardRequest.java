/*
 * Binds the value-gift-card cancel endpoint path to a NetworkFetchRequest with the removal request
 * as body; unlike the balance and redeem requests, its third flag is set rather than its second.
 */
package com.tortarex.main.tortarex.giftCard.reposirories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRemoveRequest;

public final class CancelGiftCardRequest extends NetworkFetchRequest {
    CancelGiftCardRequest(ValueGiftRemoveRequest valueGiftRemoveRequest, Class cls) {
        super("webv1/VoucherApi/cancelValueGiftCard", valueGiftRemoveRequest, cls, true, false, true, false, false);
    }
}
