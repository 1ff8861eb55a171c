package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRedeemRequest;

public final class WalletRedeemRequest extends NetworkFetchRequest {
    WalletRedeemRequest(GiftrRedeemRequest giftrRedeemRequest, Class cls) {
        // Mask 448 = 64+128+256 leaves bit 5 clear, so the true at position five is used.
        super("webv1/VoucherApi/getGyftrWalletRedemption", giftrRedeemRequest, cls, true, false, true, false, false, null, 448, null);
    }
}
