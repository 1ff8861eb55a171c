package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrRechargeRequest;

public final class WalletRechargeRequest extends NetworkFetchRequest {
    WalletRechargeRequest(GiftrRechargeRequest giftrRechargeRequest, Class cls) {
        // Mask 448 = 64+128+256 leaves bit 5 clear, so the true at position five takes effect.
        super("webv1/VoucherApi/getGyftrWalletRechargeWallet", giftrRechargeRequest, cls, true, false, true, false, false, null, 448, null);
    }
}
