package com.tortarex.main.tortarex.giftr;

import com.tortarex.main.tortarex.corporateRegistration.repositories.NetworkFetchRequest;
import com.tortarex.main.tortarex.giftr.model.GiftrBalanceRequest;

public final class WalletOtpRequest extends NetworkFetchRequest {
    WalletOtpRequest(GiftrBalanceRequest giftrBalanceRequest, Class cls) {
        // Mask 448 = 64+128+256 leaves bit 5 clear, so position five's true is passed through.
        super("webv1/VoucherApi/getGyftrWalletGenerateOtp", giftrBalanceRequest, cls, true, false, true, false, false, null, 448, null);
    }
}
