package com.tortarex.main.tortarex.giftCard.reposirories;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftCard.models.ValueGiftRemoveRequest;

public final class CancelGiftCardRequest extends NetworkFetchRequest {
    CancelGiftCardRequest(ValueGiftRemoveRequest valueGiftRemoveRequest, Class cls) {
        // Mask 448 = 64+128+256 leaves bit 5 clear, so the true at position five is used.
        super("webv1/VoucherApi/cancelValueGiftCard", valueGiftRemoveRequest, cls, true, false, true, false, false, null, 448, null);
    }
}
