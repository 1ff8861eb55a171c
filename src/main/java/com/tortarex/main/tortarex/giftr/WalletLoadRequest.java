package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceLoadRequest;

public final class WalletLoadRequest extends NetworkFetchRequest {
    WalletLoadRequest(GiftrBalanceLoadRequest giftrBalanceLoadRequest, Class cls) {
        // Mask 448 = 64+128+256 leaves bit 5 clear, so the true at position five is used.
        super("webv1/VoucherApi/getGyftrWalletLoadWallet", giftrBalanceLoadRequest, cls, true, false, true, false, false, null, 448, null);
    }
}
