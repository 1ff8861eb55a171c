package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceRequest;

public final class WalletBalanceRequest2 extends NetworkFetchRequest {
    WalletBalanceRequest2(GiftrBalanceRequest giftrBalanceRequest, Class cls) {
        // Mask 448 = 64+128+256 leaves bit 5 clear, so the true at position five takes effect.
        super("webv1/VoucherApi/getGyftrWalletBalance", giftrBalanceRequest, cls, true, false, true, false, false, null, 448, null);
    }
}
